package com.pridenor.app.lis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.adapter.MyRecyclerViewPackageAdapter;
import com.pridenor.app.lis.model.InvestigationPackageModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the health packages (cmd=package) for the centre group chosen in HealthPackageCenter or
 * RediologyCentre (extra "centre_group_id"); tapping a package opens the booking screen with it.
 */
public class HealthPackage extends Activity {
    TextView back;
    String centreGroupId;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<InvestigationPackageModel> arraylistaddpackage = new ArrayList<InvestigationPackageModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_package);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        centreGroupId = getIntent().getStringExtra("centre_group_id");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_health_package);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= arraylistaddpackage.size()) {
                    return;
                }
                InvestigationPackageModel model = arraylistaddpackage.get(position);
                String value = model.getValue();
                Intent appoint = new Intent(HealthPackage.this, Makeappointment.class);
                appoint.putExtra("namepak", value);
                appoint.putExtra("packprize", "Price:" + value.replaceAll(".*@", ""));
                appoint.putExtra("packkeyy", model.getKey());
                appoint.putExtra("nameid", model.getKey());
                startActivity(appoint);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }));
        loadPackages();
    }

    private void loadPackages() {
        final ProgressDialog pDialog = ProgressDialog.show(this, "Getting Data", "Please wait...", false, true);
        String url = IPAddressForProApp.IpAddress + "/PROApp/Json.aspx?cmd=package";
        if (centreGroupId != null && centreGroupId.length() > 0) {
            url += "&centre_group_id=" + centreGroupId;
        }
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                arraylistaddpackage.clear();
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject c = jsonarray.getJSONObject(i);
                        InvestigationPackageModel model = new InvestigationPackageModel();
                        model.setKey(c.getString("typeid"));
                        model.setValue(c.getString("Item"));
                        model.setSubcat(c.optString("SubCategory"));
                        // Rows without the "name@price" form cannot be shown by the adapter.
                        if (model.getValue().indexOf('@') >= 0) {
                            arraylistaddpackage.add(model);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (arraylistaddpackage.isEmpty()) {
                    Toast.makeText(HealthPackage.this, "No packages available", Toast.LENGTH_LONG).show();
                }
                mAdapter = new MyRecyclerViewPackageAdapter(HealthPackage.this, arraylistaddpackage);
                recyclerView.setAdapter(mAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(HealthPackage.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }
}
