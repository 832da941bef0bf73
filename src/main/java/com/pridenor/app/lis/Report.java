/*
 * Loads the lab reports tied to the user's stored mobile number and lists them grouped by lab ID,
 * opening ReportProfile for a tapped report. Each onResume checks connectivity and either calls
 * loadReport or shows an alert, so coming back to the screen fetches again. loadReport reads the
 * number from HotNess and requests the Test array. It builds one section row per distinct LabID
 * followed by that lab's report rows, hands the mixed Item list to ReportAdapter and saves a lab
 * ID in preferences. onItemClick relies on items and the list view sharing the same positions.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.Dialog.CustomAlertDialog;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Report extends Activity implements AdapterView.OnItemClickListener {
    String lab_id;
    ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
    ListView listview = null;
    JSONArray testArray = null;
    ArrayList<Item> items;
    ListView list;
    Button home;
    List<String> listDataHeader;
    List<String> listDatadate;
    List<String> listDataname;
    List<String> listDataage;
    List<String> listDatagender;
    // JSON node keys
    private static final String TAG_TESTID = "test_id",
            TAG_DATE = "DATE", TAG_NAME = "NAME", TAG_AGE = "Age", TAG_GENDER = "Gender",
            TAG_OS = "Test", TAG_LABID = "LabID", TAG_REPORT_TILTE = "ReportTitle", TAG_REPORT_READY = "Report_Ready", TAG_REPORTDATE = "Date";

    TextView labid, labreporttitle, labdate, labname, labgender, back;

    /**
     * Only sets up the view. Loading is left to onResume, so it also runs when the activity
     * returns to the front.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens DashBoard_home as a new activity instead of finishing this one.
                Intent i = new Intent(Report.this, DashBoard_home.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        listview = (ListView) findViewById(R.id.list_report);
        oslist = new ArrayList<HashMap<String, String>>();

    }

    public void cancel() {
        finish();
    }


    public void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts, so loadReport can start while the link
        // is being set up.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            loadReport();
        } else {
            String setTitle = "Alert Message";
            String setMessage = "Please connect to Internet!!!";
            CustomAlertDialog cad = new CustomAlertDialog();
            cad.alretdialog(Report.this, setTitle, setMessage);

        }
    }

    private void loadReport() {

        String usermobile = null;
        // HotNess is opened before the read and closed after it.
        HotNess getInfo = new HotNess(this);
        getInfo.open();
        List<String> alldata = getInfo.getData();
        // Each pass reads the same index 2, so usermobile is that element whenever the list is
        // non-empty. An empty list leaves usermobile null.
        for (int i = 0; i < alldata.size(); i++) {
            usermobile = alldata.get(2).toString();
        }

        getInfo.close();


        // The mobile number becomes the q parameter of the test2 command.
        String JSON_URL = IPAddressForProApp.IpAddress  + "/PROApp/Json.aspx?cmd=test2&q=" + usermobile;
        StringRequest stringRequest = new StringRequest(JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {


                    // The body must be a JSON object holding a Test array. Anything else throws
                    // and ends in the toast in the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    // Getting JSON Array node
                    testArray = jsonObject.getJSONArray(TAG_OS);
                    // These are five parallel lists. Index k in each describes the k-th distinct
                    // LabID, in order of first appearance.
                    listDataHeader = new ArrayList<String>();
                    listDataHeader.clear();
                    listDatadate = new ArrayList<String>();
                    listDatadate.clear();
                    listDataname = new ArrayList<String>();
                    listDataname.clear();
                    listDataage = new ArrayList<String>();
                    listDataage.clear();
                    listDatagender = new ArrayList<String>();
                    listDatagender.clear();

                    items = new ArrayList<Item>();

                    // An empty array shows a non-cancelable dialog whose OK closes the screen. The
                    // code below still runs with empty lists and sets an empty adapter.
                    if (testArray.length() != 0) {
                        // collect patient details once per distinct lab id
                        for (int i = 0; i < testArray.length(); i++) {

                            JSONObject c = testArray.getJSONObject(i);
                            lab_id = c.getString(TAG_LABID);
                            String testid = c.getString(TAG_TESTID);
                            // Every add is guarded by the same check, and the header is added
                            // last. So all five lists grow together and take their values from the
                            // first row of each lab.
                            if (!listDataHeader.contains(lab_id)) {
                                listDataname.add(c.getString(TAG_NAME));
                            }
                            if (!listDataHeader.contains(lab_id)) {
                                listDataage.add(c.getString(TAG_AGE));
                            }
                            if (!listDataHeader.contains(lab_id)) {
                                listDatagender.add(c.getString(TAG_GENDER));
                            }
                            if (!listDataHeader.contains(lab_id)) {
                                listDatadate.add(c.getString(TAG_DATE));
                            }

                            if (!listDataHeader.contains(lab_id))
                                listDataHeader.add(lab_id);

                        }
                    } else {
                        AlertDialog.Builder mybulider = new AlertDialog.Builder(Report.this);
                        mybulider.setCancelable(false);
                        mybulider.setTitle("Report Alerts!");
                        mybulider.setMessage("There are no any reports available with this Mobile Number.");
                        mybulider.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                        AlertDialog ad = mybulider.create();
                        ad.show();
                    }
                    Log.i("zzzzz", "rr " + listDataHeader.toString());
                    Log.i("xxxxx", "rr " + listDataname.toString());
                    Log.i("xxxxx1", "rr " + listDataage.toString());
                    Log.i("xxxxx2", "rr " + listDatagender.toString());
                    Log.i("xxxxx2", "vns " + listDatadate.toString());
                    // Example: rows with LabIDs A, A, B give headers [A, B], and items become
                    // section A, row 1, row 2, section B, row 3. Each header pass rescans the
                    // whole array, so the work grows with headers times rows.
                    for (int h = 0; h < listDataHeader.size(); h++) {
                        Log.i("rrrr", "rr " + listDataHeader.size());

                        // Indexing the parallel lists by h works because all five always have
                        // equal length.
                        items.add(new ReportSectionItem(listDataHeader.get(h).toString(), listDataname.get(h).toString(), listDataage.get(h).toString(), listDatagender.get(h).toString(), listDatadate.get(h).toString()));
                        Log.i("bbbb", "rr " + listDataname.get(h));
                        for (int j = 0; j < testArray.length(); j++) {
                            JSONObject c = testArray.getJSONObject(j);
                            if (c.getString(TAG_LABID).equals(listDataHeader.get(h))) {
                                items.add(new ReportItem(c.getString(TAG_REPORT_TILTE), c.getString(TAG_REPORT_READY), c.getString(TAG_LABID), c.getString(TAG_TESTID)));

                            }
                        }
                    }


                    Log.i("rrrr", listDataname.toString());
                    // lab_id still holds the LabID of the last row read, so that value is saved
                    // under LabId. With an empty array it keeps whatever an earlier load left, or
                    // null on the first load.
                    SharedPreferences sp = getSharedPreferences("LabID", MODE_APPEND);
                    SharedPreferences.Editor se = sp.edit();
                    se.putString("LabId", lab_id);
                    se.commit();

                    // Position k in the list view is items.get(k), which onItemClick depends on.
                    ReportAdapter adapter = new ReportAdapter(Report.this, items);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(Report.this);


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Report.this, "Could not read the reports from the server", Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley errors without a message fall back to a fixed text.
                Toast.makeText(Report.this, error.getMessage() != null ? error.getMessage() : "Could not reach the server", Toast.LENGTH_LONG).show();

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Section rows are headers and ignore taps. Any other entry is cast to ReportItem, since
        // loadReport adds only ReportSectionItem and ReportItem.
        if (items.get(position).isSection()) return;
        ReportItem item = (ReportItem) items.get(position);
        // getting values from selected ListItem
        String labid = item.labid;

        // Starting new intent
        Intent initnew = new Intent(Report.this, ReportProfile.class);

        // Only the lab ID is passed; ReportProfile reads it from the labid extra to fetch that
        // lab's results.
        initnew.putExtra("labid", labid);
        startActivity(initnew);

    }
}
