/*
 * Shows the test results of one lab ID, passed in the labid extra, grouped under their profile
 * names. onCreate checks connectivity and either starts the JSONParse task or shows an alert whose
 * OK closes the screen. The task fetches a JSON object in the background. Then, on the main
 * thread, it turns the Report array into SectionItem headers, one per distinct Profile, each
 * followed by that profile's EntryItem rows, and gives the list to EntryAdapter.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportProfile extends Activity implements AdapterView.OnItemClickListener{
    ListView listview = null;
    JSONArray reportArray = null;
    // JSON node keys
    private static final String
            TAG_TEST = "Test", TAG_TESTVALUE = "TestValue",
            TAG_HIGHRANGE = "HighRange", TAG_LOWRANGE = "LowRange", TAG_UNIT = "Unit", TAG_ABNORMAL = "Abnormal",
            TAG_PROFILE = "Profile", TAG_REPORT = "Report", TAG_ISNUMERIC = "isNumeric";

    List<String> listDataHeader;
    ArrayList<Item> items;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_labid);

        listview = (ListView) findViewById(R.id.report_list);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        //Check if network is currently available
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            new JSONParse().execute();
        } else {
            alretdialog();
        }
    }

    private void alretdialog() {
        AlertDialog.Builder mybulider = new AlertDialog.Builder(this);
        mybulider.setTitle("Alert Message");
        mybulider.setMessage("Please connect to Internet!!!");
        mybulider.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog ad = mybulider.create();
        ad.show();
    }

    /**
     * doInBackground runs off the main thread and only fetches. Parsing and view updates happen in
     * onPostExecute on the main thread, after the progress dialog is dismissed.
     */
    private class JSONParse extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ReportProfile.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            // Cancelling the dialog only hides it; the task still finishes and fills the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            JSON jParser = new JSON();

            // A missing extra leaves labid null.
            String labid = getIntent().getStringExtra("labid");
            // getting JSON string from URL
            String url =  IPAddressForProApp.IpAddress + "/ITDOSELIS/Design/PROApp/Json.aspx?cmd=labreport2&q=" + labid;
            Log.d("URL", url);
            // The result goes straight to onPostExecute. A null result makes getJSONArray throw a
            // NullPointerException, which the catch there turns into the error toast.
            JSONObject json = jParser.getJSONFromUrl(url);

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            pDialog.dismiss();
            try {
                // Getting JSON Array from URL
                reportArray = json.getJSONArray(TAG_REPORT);
                listDataHeader = new ArrayList<String>();
                items = new ArrayList<Item>();

                // The first pass collects distinct Profile names in order of first appearance;
                // these become the section headers.
                for (int i = 0; i < reportArray.length(); i++) {
                    JSONObject c = reportArray.getJSONObject(i);
                    String lab_profile = c.getString(TAG_PROFILE);

                    if (!listDataHeader.contains(lab_profile))
                        listDataHeader.add(lab_profile);
                }
                // For each profile, the header is added and then every row with that profile, in
                // array order. Example: rows with profiles X, Y, X give X, row 1, row 3, Y, row 2.
                for (int h = 0; h < listDataHeader.size(); h++) {
                    items.add(new SectionItem(listDataHeader.get(h).toString()));

                    for (int j = 0; j < reportArray.length(); j++) {
                        JSONObject c = reportArray.getJSONObject(j);
                        if (c.getString(TAG_PROFILE).equals(listDataHeader.get(h))) {
                            // A row missing any of the seven keys throws and aborts the whole
                            // list, ending in the toast.
                            items.add(new EntryItem(c.getString(TAG_TEST), c.getString(TAG_TESTVALUE), c.getString(TAG_ABNORMAL), c.getString(TAG_LOWRANGE), c.getString(TAG_HIGHRANGE), c.getString(TAG_UNIT), c.getString(TAG_ISNUMERIC)));
                        }
                    }
                }

                EntryAdapter adapter = new EntryAdapter(ReportProfile.this, items);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(ReportProfile.this);

            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(ReportProfile.this, "Could not read the report from the server", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Taps are received but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
