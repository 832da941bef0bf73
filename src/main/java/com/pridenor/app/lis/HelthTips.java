/*
 * Fetches the health tips from the server with Volley and lists them with
 * MyRecyclerHealthTipsAdapter. onCreate checks connectivity and calls sendRequest. The response
 * listener parses a JSON array into healthtipsdata, attaches the adapter, and adds a touch
 * listener. A tap sends the tip's name, content and an image URL built from its stored path to
 * ActivityBMI. The request queue is kept in a field so that onDestroy can stop it.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.adapter.ActivityBMI;
import com.pridenor.app.lis.adapter.MyRecyclerHealthTipsAdapter;
import com.pridenor.app.lis.model.HealthTipsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelthTips extends Activity {

    ArrayList<HealthTipsModel> healthtipsdata = new ArrayList<HealthTipsModel>();
    HealthTipsModel helpmodel;

    JSONArray jsonarray;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    TextView back;
    ListView listView;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_tips);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_helptips);
        recyclerView.setHasFixedSize(true);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // Without an active network only a toast is shown, and requestQueue stays null until
        // onDestroy.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            sendRequest();
        } else {

            Toast.makeText(getApplicationContext(), "No Internet Access",
                    Toast.LENGTH_LONG).show();

        }

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(HelthTips.this, DashBoard_home.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    private void sendRequest() {

        // The dialog cannot be cancelled by the user. The success path, the catch and the error
        // listener each dismiss it.
        final ProgressDialog pDialog = ProgressDialog.show(this, "Getting Data", "Please wait...", false, false);

        String JSON_URL = IPAddressForProApp.IpAddress+"/proapp/json.aspx?cmd=HealthTips";
        StringRequest stringRequest = new StringRequest(JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                healthtipsdata = new ArrayList<HealthTipsModel>();
                healthtipsdata.clear();
                if (response != null) {

                    try {
                        // The body must be a top-level JSON array of tip objects. Anything else
                        // throws into the catch below.
                        jsonarray = (new JSONArray(response));


                        for (int i = 0; i < jsonarray.length(); i++) {

                            JSONObject c = jsonarray.getJSONObject(i);

                            helpmodel = new HealthTipsModel();
                            // Each element needs NAME, TipsContent and TipsImage. A missing key
                            // aborts the parse, so no adapter or touch listener is attached.
                            helpmodel.setTipsName(c.getString("NAME"));
                            helpmodel.setTipsContent(c.getString("TipsContent"));
                            helpmodel.setTipsImage(c.getString("TipsImage"));

                            healthtipsdata.add(helpmodel);
                        }

                        // The dialog closes only after the whole array is parsed, just before the
                        // list is shown.
                        pDialog.dismiss();

                        layoutManager = new LinearLayoutManager(HelthTips.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        mAdapter = new MyRecyclerHealthTipsAdapter(HelthTips.this,healthtipsdata);
                        recyclerView.setAdapter(mAdapter);

                        // The listener reads the healthtipsdata field at tap time, so a position
                        // always refers to the list the adapter was built from.
                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(HelthTips.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                String name = healthtipsdata.get(position).getTipsName().toString();
                                String content = healthtipsdata.get(position).getTipsContent().toString();
                                // For a TipsImage of 20 characters, substring(8) keeps the last
                                // 12. A value of 8 or fewer characters gives an empty path and
                                // therefore an empty URL.
                                String img = healthtipsdata.get(position).getTipsImage().toString();
                                // Drop the 8-character prefix of the stored image path before joining it to the host
                               String img1 = img.length() > 8 ? img.substring(8) : "";
                                // The remaining path is joined straight onto the host, so it must
                                // begin with its own separator; a tip without one opens with no image.
                                String ImageURL = img1.isEmpty() ? "" : IPAddressForProApp.IpAddress+img1;

                                Intent intent = new Intent(HelthTips.this,ActivityBMI.class);
                                intent.putExtra("tipsname",name);
                                intent.putExtra("tipscontent",content);
                                // tipsimage may be an empty string, so ActivityBMI receives either
                                // a full host-prefixed URL or nothing usable.
                                intent.putExtra("tipsimage",ImageURL);

                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);




                            }
                        }));


                    } catch (Exception e) {

                        // A parse failure closes the dialog and reports it, and the list is left
                        // without an adapter.
                        pDialog.dismiss();
                        Toast.makeText(HelthTips.this, "Could not read the health tips.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }


                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                Toast.makeText(HelthTips.this, error.getMessage(), Toast.LENGTH_LONG).show();


            }
        });

        // The queue is stored in a field, unlike in the request code of the help screen, so that
        // onDestroy can reach it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is null when no request was ever sent, as with no network at start. The
        // check stops destruction from failing in that case.
        if (requestQueue != null) {
            // stop() halts the queue's dispatcher threads once the screen is gone, so no further
            // queued work from it is processed.
            requestQueue.stop();
        }
    }
}
