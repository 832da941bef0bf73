/*
 * Fetches the help entries from the server with Volley and shows them as a vertical list. onCreate
 * checks connectivity and calls sendRequest. sendRequest shows a blocking dialog and queues a GET.
 * Its response listener parses a JSON array of header and content pairs into helpdata and then
 * attaches MyRecyclerHelpAdapter. Every outcome of the request dismisses the dialog, and the back
 * label opens the dashboard.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.adapter.MyRecyclerHelpAdapter;
import com.pridenor.app.lis.model.HelpModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Help extends Activity {


    TextView back;
    Button home;
    ArrayList<HelpModel> helpdata = new ArrayList<HelpModel>();
    HelpModel helpmodel;
    WebView webView;
    WebView webView1;
    WebView webView2;
    WebView webView3;
    WebView webView4;

    JSONArray jsonarray;

    WebSettings webSettings;
    WebSettings webSettings1;
    WebSettings webSettings2;
    WebSettings webSettings3;
    WebSettings webSettings4;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        recyclerView = (RecyclerView) findViewById(R.id.new_recycler_view_help);
        // Fixed size is set before any adapter exists, so the later item list is laid out without
        // resizing the view itself.
        recyclerView.setHasFixedSize(true);



        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // The request is sent only when a network is active. Otherwise a toast is shown and the
        // list stays empty for this screen's lifetime.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {



            sendRequest();


        } else {

            Toast.makeText(getApplicationContext(), "No Internet Access",
                    Toast.LENGTH_LONG).show();

        }


        // The back handler is wired after the network branch, so it works even when no request was
        // sent.
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Back starts a new DashBoard_home instead of finishing, so this screen stays on
                // the back stack under it.
                Intent i = new Intent(Help.this, DashBoard_home.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

    }

    private void sendRequest() {

        // The dialog is neither indeterminate nor cancelable. It closes only through one of the
        // dismiss calls in the listeners below.
        final ProgressDialog pDialog = ProgressDialog.show(this, "Getting Data", "Please wait...", false, false);

        String JSON_URL = IPAddressForProApp.IpAddress+"/proapp/json.aspx?cmd=Help";
        // This StringRequest is a GET. Volley delivers both callbacks on the main thread, which
        // lets them touch the dialog and the RecyclerView directly.
        StringRequest stringRequest = new StringRequest(JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                helpdata = new ArrayList<HelpModel>();
                helpdata.clear();
                if (response != null) {

                    try {
                        // The body must be a top-level JSON array. A top-level object throws, and
                        // the catch only closes the dialog.
                        jsonarray = (new JSONArray(response));

                        for (int i = 0; i < jsonarray.length(); i++) {

                            JSONObject c = jsonarray.getJSONObject(i);

                            helpmodel = new HelpModel();

                            // Each element needs HeaderText and Content. One missing key aborts
                            // the whole parse and leaves the list without an adapter.
                            helpmodel.setHeader(c.getString("HeaderText"));
                            helpmodel.setContent(c.getString("Content"));

                            helpdata.add(helpmodel);
                        }


                        pDialog.dismiss();

                        // The adapter is built only after every element is read, so a partial list
                        // is never shown.
                        layoutManager = new LinearLayoutManager(Help.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        mAdapter = new MyRecyclerHelpAdapter(Help.this,helpdata);
                        recyclerView.setAdapter(mAdapter);


                    } catch (Exception e) {

                        pDialog.dismiss();
                        e.printStackTrace();
                    }


                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                // On a network or server error, Volley's message is shown as a toast and the list
                // stays empty.
                Toast.makeText(Help.this, error.getMessage(), Toast.LENGTH_LONG).show();


            }
        });

        // Each call builds its own queue, and this class keeps no reference to it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }




}
