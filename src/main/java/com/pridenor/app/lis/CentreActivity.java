/*
 * Lists the centres returned by a web service, copies them into the local HotNess store, and opens
 * a detail screen for the tapped one. onCreate checks for an active network and, if there is one,
 * runs the JSONParse task. Its background step stores the raw response in the jsonStr field, which
 * onPostExecute then parses on the UI thread. Each parsed centre goes into both the list behind
 * the RecyclerView and the database, and the click listener reads that same list by position to
 * fill the detail intent.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenor.app.lis.Dialog.CustomAlertDialog;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.adapter.MyRecyclerViewCentreAdapter;
import com.pridenor.app.lis.model.CenterModel;
import com.pridenor.app.lis.preference.Center_Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CentreActivity extends Activity implements AdapterView.OnItemClickListener{

    // JSON Node names
    private static final String TAG_CENTER = "Centre";
    private static final String TAG_OS = "Centre";
    /**
     * These are the per-centre keys read in onPostExecute. TAG_CENTER ("Centre") names both the
     * top-level array and each centre's name field.
     */
    private static final String TAG_CENTERID = "CentreID";
    private static final String TAG_ADDRESS = "Address";
    private static final String TAG_CONTACT= "Contact";

    // centres JSONArray
    JSONArray android = null;
    String cenetetnamedblal;
    TextView back;

    /**
     * Holds the raw response; the background thread writes it and onPostExecute reads it after
     * doInBackground returns.
     */
    String jsonStr;
    Button home;

    Center_Preferences pref;
    Context mContext = this;
    ArrayList<CenterModel> listdata;


    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    ArrayList<CenterModel> list;

    ListView listview = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_activity);
        SharedPreferences sp = this.getSharedPreferences("Centername",Context.MODE_APPEND);
        cenetetnamedblal = sp.getString("centernameblal", null);

        back = (TextView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        pref = new Center_Preferences(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        recyclerView.setHasFixedSize(true);

        ConnectivityManager cm =  (ConnectivityManager)this.getSystemService(this.CONNECTIVITY_SERVICE);
        final NetworkInfo net = cm.getActiveNetworkInfo();
        // Without an active or connecting network, the task is not started, the list stays empty
        // and only an alert is shown.
        if (net!=null && net.isConnectedOrConnecting()) {
            new JSONParse().execute();
        }
        else
        {
            String setTitle = "Alert Message";
            String setMessage = "Please connect to Internet!!!";
            CustomAlertDialog cad = new CustomAlertDialog();
            cad.alretdialog(CentreActivity.this, setTitle, setMessage);
        }

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    private class JSONParse extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(CentreActivity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... args) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = IPAddressForProApp.IpAddress + "/PROApp/Json.aspx?cmd=centre";
            // The response is stored in the field instead of being returned; onPostExecute reads
            // jsonStr after this finishes.
            jsonStr = sh.makeServiceCall(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismiss the progress dialog
            pDialog.dismiss();
            try {
                list = new ArrayList<CenterModel>();
                list.clear();
                // If the response cannot be parsed or lacks the "Centre" array, the exception is
                // thrown here, before deleteCentre. The previously stored centres then stay, and
                // the catch shows the alert.
                JSONObject jsonObj = new JSONObject(jsonStr);
                android = jsonObj.getJSONArray(TAG_CENTER);

                // Stored centres are wiped first, then each one is inserted as it is parsed, so
                // this response replaces the local table.
                HotNess entry = new HotNess(CentreActivity.this);
                entry.open();
                entry.deleteCentre();
                entry.close();
                for (int i = 0; i < android.length(); i++) {
                    // Each entry opens and closes its own helper around a single insert.
                    HotNess entry1 = new HotNess(CentreActivity.this);

                    JSONObject c = android.getJSONObject(i);
                    CenterModel centremodel = new CenterModel();

                    centremodel.setCenterID(c.getString(TAG_CENTERID));
                    centremodel.setCentre(c.getString(TAG_CENTER));
                    centremodel.setAddress(c.getString(TAG_ADDRESS));
                    centremodel.setContact(c.getString(TAG_CONTACT));
                    entry1.open();
                    entry1.putCentreValues(c.getString(TAG_CENTERID), c.getString(TAG_CENTER),c.getString(TAG_ADDRESS), c.getString(TAG_CONTACT));
                    entry1.close();
                    list.add(centremodel);
                }

                layoutManager = new LinearLayoutManager(CentreActivity.this,LinearLayoutManager.VERTICAL,false);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new MyRecyclerViewCentreAdapter(CentreActivity.this, list);
                recyclerView.setAdapter(mAdapter);

                // The listener reads list by position, so list must keep the same order as the
                // adapter's data. The detail intent carries the extras "CentreID", "Centre", "Add"
                // and "contact".
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CentreActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        String centerid=list.get(position).getCenterID().toString();
                        String center=list.get(position).getCentre().toString();
                        String address=list.get(position).getAddress().toString();
                        String contact=list.get(position).getContact().toString();
                        Intent centerinfo=new Intent(CentreActivity.this,ViewCenter.class);
                        centerinfo.putExtra("CentreID",centerid);
                        centerinfo.putExtra("Centre",center);
                        centerinfo.putExtra("Add",address);
                        centerinfo.putExtra("contact",contact);
                        startActivity(centerinfo);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }));

            } catch (Exception e) {
                // Any failure ends up here, including a bad element partway through the array;
                // centres inserted before it remain stored, and the list is not shown.
                e.printStackTrace();
                new CustomAlertDialog().alretdialog(CentreActivity.this, "Alert Message", "Could not load centres");
            }
        }
    }

}
