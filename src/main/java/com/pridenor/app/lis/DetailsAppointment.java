/*
 * Shows the details of one booked appointment whose id arrives as the intent extra "id". On create
 * it sends one Volley GET to the server's Json.aspx endpoint and walks the app_historydetail array
 * in the reply row by row. From each row it takes the name, dates and status, adds the row's rate
 * to a total, and collects test or package names according to the row's TYPE. The results are
 * written into the text views, with one test or package per line. Buttons return to the dashboard
 * or close the screen, and the request queue is stopped in onDestroy.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailsAppointment extends Activity {
    TextView username,userdtentry,userappdate,userstatus,backkk;
    String Id;
    String name,bookdate,apponidate,status,test,packages,testprize;
    /**
     * Used both as the cmd value in the request URL and as the key of the array in the reply.
     */
    private static final String app_historydetail = "app_historydetail";
    private static final String TAG_NAME = "NAME";
    private static final String TAG_APPDATE = "App_Date";
    private static final String TAG_DTENTERY = "dtEntry";
    private static final String TAG_STATUS = "Status";
    private static final String TAG_BOOKEDTEST = "testname";
    private static final String TAG_PRIZE = "sumrate";
    private static final String TAG_TYPE = "TYPE";
    private static final String TAG_Appoint_His_Delete_Status = "status";
    JSONArray jsonArray = null;
    ArrayList<AllTest> list = new ArrayList<AllTest>();
    StringBuilder stringBuilder = new StringBuilder();
    String alltest="";
    String allpackage="";
    TextView userbookedtest,userbookedpackage;
    TextView  userid;
    RequestQueue requestQueue;
    Button home ,back;
    TextView prize;
    AllTest allTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_appointhistory);
        home = (Button) findViewById(R.id.btn_home);
        back = (Button) findViewById(R.id.btn_back);
        username = (TextView) findViewById(R.id.deatils_history_name);
        userdtentry = (TextView) findViewById(R.id.deatils_history_dtentry);
        userappdate = (TextView) findViewById(R.id.deatils_history_appdate);
        userstatus = (TextView) findViewById(R.id.deatils_history_status);
         userbookedtest = (TextView) findViewById(R.id.bookedtest);
         userbookedpackage = (TextView) findViewById(R.id.bookedpackages);
        prize =(TextView) findViewById(R.id.bookedprize);




        // A missing extra gives null, which the string concatenation in the URL turns into the
        // text null.
        Id = getIntent().getStringExtra("id");

        appointmantdetailsData(Id);
        final SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String ammunt=preferences.getString("textammount",null);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DashBoard_home.class);
                startActivity(intent);
                // The dashboard is started first, and this screen is then finished so it is not
                // left on the back stack.
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 cancel();
            }
        });
        backkk =(TextView) findViewById(R.id.backk);
        backkk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                // Called right after finish, so the slide animation applies to this screen's exit.
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

    }

    private void appointmantdetailsData(String id){

        // The id is appended to the query as given.
        String JSON_URL = IPAddressForProApp.IpAddress + "PROApp/Json.aspx?cmd="+app_historydetail+"&q="+id;
        StringRequest stringRequest = new StringRequest(JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(response);
                        // A missing key or a non-string field throws here. The catch below
                        // tells the user; the views keep whatever was set before it.
                        jsonArray = jsonObj.getJSONArray(app_historydetail);
                        // BigDecimal keeps the sum exact in decimal; rates "150.50" and "200"
                        // total 350.50. A rate that is not numeric throws NumberFormatException,
                        // which lands in the catch below.
                        BigDecimal sumrate = BigDecimal.ZERO;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            // These four values are overwritten on each row, so the last row's
                            // values are the ones shown.
                            name = c.getString(TAG_NAME);
                            bookdate = c.getString(TAG_APPDATE);
                            apponidate = c.getString(TAG_DTENTERY);
                            status = c.getString(TAG_STATUS);
                            sumrate = sumrate.add(new BigDecimal(c.getString(TAG_PRIZE)));

                            // The TYPE comparison is case-sensitive. A row whose type is neither
                            // Test nor Package adds only to the total.
                            if (c.getString(TAG_TYPE).equals("Test")) {
                                test = c.getString(TAG_BOOKEDTEST);

                                // Names are joined with a trailing comma. Tests CBC and Lipid give
                                // "CBC,Lipid,", and split later drops the trailing empty piece and
                                // yields CBC and Lipid.
                                String alltestToString = alltest + test + ",";
                                alltest = alltestToString;


                            }

                            if (c.getString(TAG_TYPE).equals("Package")) {
                                packages = c.getString(TAG_BOOKEDTEST);
                                String allpackagetoString = allpackage + packages + ",";
                                allpackage = allpackagetoString;
                            }

                        }
                        System.out.print("all trest are"+alltest);
                        username.setText(name);
                        userdtentry.setText(bookdate);
                        userappdate.setText(apponidate);
                        userstatus.setText(status);
                        // toPlainString avoids exponent notation, so a total is always shown as
                        // ordinary digits.
                        prize.setText(sumrate.toPlainString());

                        // When no tests were collected, "".split(",") still yields one empty
                        // string, so the view gets just a single newline.
                        List<String> aaalltest = Arrays.asList(alltest.split(","));
                        for (int i = 0; i < aaalltest.size(); i++) {
                            // append adds to the view's existing text instead of replacing it.
                            userbookedtest.append(aaalltest.get(i));
                            userbookedtest.append("\n");
                        }

                        List<String> aaallpackage = Arrays.asList(allpackage.split(","));
                        for (int i = 0; i < aaallpackage.size(); i++) {
                            userbookedpackage.append(aaallpackage.get(i));
                            userbookedpackage.append("\n");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(DetailsAppointment.this, "Could not read the appointment from the server", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A VolleyError's message can be null (server error, timeout); a toast needs text.
                Toast.makeText(DetailsAppointment.this, error.getMessage() != null ? error.getMessage() : "Could not reach the server", Toast.LENGTH_LONG).show();
            }
        });

        // A fresh queue is made for each request, and the field keeps the latest one so onDestroy
        // can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    public void cancel() {

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stopping the queue halts its dispatcher threads, so queued requests are not
            // processed after the screen is gone.
            requestQueue.stop();
        }
    }

    /**
     * Holds one item name. Its CharSequence methods report length 0, a zero char and a null
     * subsequence, whatever item_name holds.
     */
    private class AllTest implements CharSequence {
        String item_name;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }


        @Override
        public int length() {
            return 0;
        }

        @Override
        public char charAt(int index) {
            return 0;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return null;
        }
    }
}
