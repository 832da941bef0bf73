/*
 * Lets the user pick a centre from a spinner filled by a remote LoadCentre service, then opens
 * HealthPackage with the chosen centre's ID. onCreate wires the back and search buttons and starts
 * the request. The response array is kept in jsonarray and its Centre names fill the spinner. Each
 * selection reads CentreID from the same array index into stringid. The search button sends
 * whatever stringid holds at that moment, which is the empty string until a selection has been
 * made.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.model.CentreGroupMaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RediologyCentre extends Activity implements AdapterView.OnItemSelectedListener {
    public static final String TAG_NAME = "Centre";
    TextView back;
    Button search;
    String state = "";
    List<String> listdata = new ArrayList<String>();
    /**
     * Kept after loading so getID can map a spinner position back to the matching JSON object by
     * index.
     */
    JSONArray jsonarray;
    private ArrayList<String> students;
    List<String> centerdata = new ArrayList<String>();
    Spinner spinnerForStates;
    String centername;
    CentreGroupMaster centregroup;
    ArrayAdapter<CentreGroupMaster> adapter1;
    ArrayList<CentreGroupMaster> centredate;
    String centreid;
    String stringid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthpackages_center);

        students = new ArrayList<String>();
        centredate = new ArrayList<CentreGroupMaster>();


        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Sets the transition used as this screen closes, so it applies to leaving this
                // activity.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        search = (Button) findViewById(R.id.btn_search_center);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(RediologyCentre.this, HealthPackage.class);
                in.putExtra("centre_group_id", stringid);
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        spinnerForStates = (Spinner) findViewById(R.id.spinner_center);
        spinnerForStates.setOnItemSelectedListener(this);
        getData();
    }

    /**
     * Sends a GET through Volley. The listeners are delivered on the main thread, so they can
     * touch the spinner and show toasts directly.
     */
    private void getData() {
        String JSON_URL = "http://203.0.113.10:8081/PRIDENOR/Design/lab/services/MobileApp.asmx/LoadCentre";
        StringRequest stringRequest = new StringRequest(JSON_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // A body that is not a JSON array throws, and that is reported with a toast,
                // leaving the spinner empty.
                if (response != null) {


                    try {
                        jsonarray = new JSONArray(response);
                        getStudents(jsonarray);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(RediologyCentre.this, "Could not load centres", Toast.LENGTH_LONG).show();
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RediologyCentre.this, "Server not reachable", Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is built on each call; here getData runs once, from onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Collects the Centre field of each object in array order. An object without that key is
     * logged and skipped, so the spinner then has fewer entries than the array.
     */
    private void getStudents(JSONArray j) {
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = j.getJSONObject(i);
                students.add(json.getString(TAG_NAME));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The adapter is set only after the whole array is read, so the spinner gets all names at
        // once.
        spinnerForStates.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_for_states, students));

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the CentreID for the selected row, relying on spinner positions matching
        // jsonarray indices.
        stringid = getID(position);

    }

    /**
     * Returns the CentreID at that index, or the empty string if the index is out of range or the
     * key is missing, since both cases throw JSONException.
     */
    private String getID(int position) {
        String name = "";
        try {

            name = jsonarray.getJSONObject(position).getString("CentreID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
