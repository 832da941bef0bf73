/*
 * Loads health offers from the server and lists them. onCreate checks connectivity first: without
 * a network it only shows a toast, and otherwise sendRequest queues a Volley GET. Volley delivers
 * the response on the main thread. There the JSON array is parsed into OfferModel items, and only
 * after the whole array is parsed is a new adapter attached. A progress dialog covers the request,
 * and failures end in a toast. The action bar's up button acts as back, with a slide animation.
 */
package com.pridenor.app.lis.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.adapter.MyRecyclerViewOfferAdapter;
import com.pridenor.app.lis.model.OfferModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityHealthOffer extends AppCompatActivity {
    JSONArray jsonarray;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Replaced by a new list on each successful response, so entries from an earlier load are not
     * carried over.
     */
    ArrayList<OfferModel> offerdata = new ArrayList<>();
    OfferModel helpmodel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healt_hoffer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_offer);
        recyclerView.setHasFixedSize(true);
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network.
        // isConnectedOrConnecting also accepts a link that is still coming up, so the request may
        // still fail and reach the error listener.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            sendRequest();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
        }
    }



    private void sendRequest() {
        // The dialog is indeterminate and cannot be cancelled by the user. The parse path and the
        // error listener below dismiss it.
        final ProgressDialog pDialog = ProgressDialog.show(this, "Getting Data", "Please wait...", false, false);
        String JSON_URL = IPAddressForProApp.IpAddress + "/proapp/json.aspx?cmd=HealthOffer";
        // The two-listener StringRequest constructor issues a GET.
        StringRequest stringRequest = new StringRequest(JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        offerdata = new ArrayList<OfferModel>();
                        offerdata.clear();

                        if (response != null) {
                            try {
                                // The body must be a JSON array of objects with "ID" and "image".
                                // For example, [{"ID":"7","image":"x.jpg"}] yields one OfferModel.
                                // A missing key makes getString throw, which jumps to the catch
                                // below.
                                jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject c = null;

                                    c = jsonarray.getJSONObject(i);

                                    helpmodel = new OfferModel();
                                    helpmodel.setId(c.getString("ID"));
                                    helpmodel.setImage(c.getString("image"));
                                    offerdata.add(helpmodel);

                                }
                                pDialog.dismiss();

                                // The adapter is built only once the loop has finished, so a parse
                                // failure part way through leaves the list showing nothing.
                                layoutManager = new LinearLayoutManager(ActivityHealthOffer.this, LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(layoutManager);
                                mAdapter = new MyRecyclerViewOfferAdapter(ActivityHealthOffer.this, offerdata);
                                recyclerView.setAdapter(mAdapter);

                            } catch (Exception e) {
                                pDialog.dismiss();
                                e.printStackTrace();
                                Toast.makeText(ActivityHealthOffer.this, "Could not load offers", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network failures and HTTP error statuses reported by Volley. The
                        // toast shows Volley's own message.
                        pDialog.dismiss();
                        Toast.makeText(ActivityHealthOffer.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        // A new queue, with its own dispatcher threads, is created on each call to sendRequest.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled like back, with a slide-in and slide-out animation. Any other item goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
