/*
 * Shows the list of centres fetched from the server and keeps a local copy of them. When a network
 * is present, onCreate starts JSONParse. JSONParse shows a blocking progress dialog, fetches the
 * raw response on a background thread into the jsonStr field, and then parses it on the UI thread.
 * The parse empties the stored centre table, writes each centre back into it, and fills the list
 * shown in the RecyclerView. The search button passes a fixed group id to HealthPackage, and the
 * back label closes the screen.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridenor.app.lis.Dialog.CustomAlertDialog;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.CenterModel;
import com.pridenor.app.lis.model.CentreGroupMaster;
import com.pridenor.app.lis.preference.Center_Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthPackageCenter extends Activity {
    private static final String TAG_OS = "Centre";
    JSONArray android = null;
    public static final String TAG_NAME = "CentreID";
    private static final String TAG_CENTERID = "CentreID";
    private static final String TAG_CENTER = "Centre";
    private static final String TAG_ADDRESS = "Address";
    private static final String TAG_CONTACT = "Contact";
    ArrayList<CenterModel> list, listdata;
    String centername, center, centerid,cenetetnamedblal;
    private ArrayList<String> students;
    ListView listview = null;
    Context mContext = this;
    Spinner spinnerForStates;
    List<String> centerdata = new ArrayList<String>();
    String jsonStr;
    ArrayList<CentreGroupMaster> centredate;
    CentreGroupMaster centregroup;
    ArrayAdapter<CentreGroupMaster> adapter1;
    String state = "";
    JSONArray jsonarray;

    Button home,search;
    TextView back;
    Center_Preferences pref;
    /**
     * Only "1" is ever sent as centre_group_id, because nothing in this class reassigns stringid.
     */
    String stringid = "1",centreid;
    private RecyclerView recyclerView;
        private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthpackages_center);

        // The spinner gets a single fixed entry, so it never offers a real choice.
        students = new ArrayList<String>();
        students.add("Dr.PRIDENOR DIAGNOSTICS CENTRE");
        centredate = new ArrayList<CentreGroupMaster>();
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() returns to whatever screen launched this one, instead of starting a new
                // one.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
        search = (Button) findViewById(R.id.btn_search_center);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button opens HealthPackage with the group id extra, whether or not
                // the centre list has loaded.
                Intent in = new Intent(HealthPackageCenter.this,HealthPackage.class);
                in.putExtra("centre_group_id",stringid);
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
        spinnerForStates = (Spinner) findViewById(R.id.spinner_center);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_center);

        spinnerForStates.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_for_states, students));
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // With no active network, only an alert is shown and JSONParse never runs, so the
        // RecyclerView keeps no adapter and no stored centres are touched.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {

            String setTitle = "Alert Message";

            String setMessage = "Please connect to Internet!!!";

            CustomAlertDialog cad = new CustomAlertDialog();

            cad.alretdialog(HealthPackageCenter.this, setTitle, setMessage);
        } else {
            new JSONParse().execute();
        }
    }

    /**
     * Runs in three steps. onPreExecute and onPostExecute run on the UI thread, and doInBackground
     * runs off it, so only the last step may touch views.
     */
    private class JSONParse extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(HealthPackageCenter.this);

            pDialog.setMessage("Getting Data ...");

            pDialog.setIndeterminate(false);

            // The dialog is not cancelable, so the user cannot reach the screen until
            // onPostExecute dismisses it.
            pDialog.setCancelable(false);

            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... args) {

            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response

            String url = IPAddressForProApp.IpAddress+"/PROApp/Json.aspx?cmd=centre";

            // The response is kept in the shared jsonStr field, which onPostExecute reads after
            // this method returns.
            jsonStr = sh.makeServiceCall(url);

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // The dialog is dismissed before parsing, so it closes on both the success path and
            // the catch path.
            pDialog.dismiss();

            try {

                list = new ArrayList<CenterModel>();

                list.clear();

                // A null or malformed response throws here and goes straight to the catch, before
                // the stored centres are deleted.
                JSONObject jsonObj = new JSONObject(jsonStr);

              /* Fetching the JSON Array node */

                android = jsonObj.getJSONArray(TAG_OS);

               /* Replace the stored centres, then loop through all of them */
                HotNess entry = new HotNess(HealthPackageCenter.this);
                entry.open();
                // Deleting before the loop means the table is replaced rather than merged. If
                // element 3 of 5 lacks a key, the table is left holding only elements 0 to 2.
                entry.deleteCentre();
                entry.close();

                // Every element must carry CentreID, Centre, Address and Contact. getString throws
                // on a missing key, which ends the loop and skips the adapter setup.
                for (int i = 0; i < android.length(); i++) {
                    // Each row gets its own handle, opened and closed around a single insert.
                    HotNess entry1 = new HotNess(HealthPackageCenter.this);
                    JSONObject c = android.getJSONObject(i);

                    CenterModel centremodel = new CenterModel();
                    centremodel.setCenterID(c.getString(TAG_CENTERID));
                    centremodel.setCentre(c.getString(TAG_CENTER));
                    centremodel.setAddress(c.getString(TAG_ADDRESS));
                    centremodel.setContact(c.getString(TAG_CONTACT));
                    // The same four values go into the table and into the model, so the two stay
                    // in step. The handle opens only once every key has been read.
                    entry1.open();
                    entry1.putCentreValues(c.getString(TAG_CENTERID), c.getString(TAG_CENTER), c.getString(TAG_ADDRESS), c.getString(TAG_CONTACT));
                    entry1.close();
                    // The list keeps the server's array order, so list position i matches array
                    // index i and row i in the RecyclerView.
                    list.add(centremodel);
                }

                // Setting the adapter on the RecyclerView

                layoutManager = new LinearLayoutManager(HealthPackageCenter.this, LinearLayoutManager.VERTICAL, false);
                // The adapter is attached only after the whole array has been read, so the screen
                // shows all centres or none.
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new RecyclerItemClickListenerHealthPackages(HealthPackageCenter.this, list);
                recyclerView.setAdapter(mAdapter);
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListenerHealth(HealthPackageCenter.this, new RecyclerItemClickListener.OnItemClickListener(){
                    @Override
                    public void onItemClick(View view, int position) {

                        // The touched position indexes the same list the adapter shows, and the id
                        // and name are kept in the centerid and center fields.
                        centerid = list.get(position).getCenterID().toString();
                        center = list.get(position).getCentre().toString();
                        String address = list.get(position).getAddress().toString();
                        String contact = list.get(position).getContact().toString();


                    }

                }));

            } catch (final Exception e) {

                // Any parse or lookup failure is logged and shown. The screen is left without the
                // new data.
                e.printStackTrace();
                new CustomAlertDialog().alretdialog(HealthPackageCenter.this, "Alert Message", "Could not load centres");

            }
        }
    }


}
