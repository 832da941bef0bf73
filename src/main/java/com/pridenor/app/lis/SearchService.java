/*
 * Shows the list of lab services, each a department and a test name, in a RecyclerView and filters
 * it by what the user types. On creation, sendRequest runs if a network is up and the
 * MakeAppointPreference one-time flag is set. It downloads the services with Volley, replaces the
 * rows stored through HotNess, shows the fresh list and clears the flag; otherwise showlist shows
 * the stored rows. The search box loads the stored rows once into alldata1 and filters that cached
 * list on every change. The JSONParse task fetches the same address through the JSON helper, and
 * onDestroy stops the Volley queue.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.adapter.MyRecyclerViewServiceAdapter;
import com.pridenor.app.lis.adapter.SearchServiceAdapter;
import com.pridenor.app.lis.model.SearchServiceModel;
import com.pridenor.app.lis.preference.MakeAppointPreference;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchService extends Activity {
    /**
     * JSON key for a service's test name; it is also the field the search box matches against.
     */
    private static final String TAG_TEST = "Test";

    /**
     * JSON key of the array that holds the services in the server reply.
     */
    Button home;private static final String TAG_SERVICES = "services";
    private static final String TAG_DEPARTMENT = "Department";
    ListAdapter adapter;
    TextView back;
    ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
    JSONArray android_2 = null;
    EditText inputSearch;
    ListView list;
    RequestQueue requestQueue;
    HotNess entry;
    ArrayList<SearchServiceModel> alldata;
    SearchServiceModel searchModel;
    ArrayList<SearchServiceModel> alldata1;
   ArrayList<SearchServiceModel> searchservicearraylist;
    boolean bool = true;
    /**
     * Set while the activity is constructed; it is only used once onCreate runs, to build the
     * preference wrapper.
     */
    Context mContext = this;
    MakeAppointPreference pref;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    SearchServiceAdapter s1;
    ArrayList<SearchServiceModel> searchResults;
    /**
     * True until the first keystroke loads the stored rows into alldata1. Later keystrokes filter
     * that cached copy, so rows saved afterwards are not searched until the activity is created
     * again.
     */
    boolean check = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_services );
        // Keeps the soft keyboard closed when the screen opens, even though the layout holds the
        // search EditText.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        home = (Button) findViewById(R.id.new_btn_services_home);
        home.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity, so the user returns to whatever screen is below it on
                // the back stack.
                cancel();
            }
        } );
        back=(TextView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard as a new screen instead of finishing, so this activity
                // stays on the back stack beneath it.
                Intent i= new Intent(SearchService.this,DashBoard_home.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.new_recycler_view_service);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents,
        // which lets it skip a layout pass on each new adapter.
        recyclerView.setHasFixedSize(true);
        pref = new MakeAppointPreference (mContext);
        oslist = new ArrayList<HashMap<String, String>>();
        inputSearch = (EditText) findViewById(R.id.new_searchinput);

        // Filter the stored services by the typed prefix
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3){
                // When user changed the Text
                if (check)
                {

                    // HotNess is opened, read and closed right here, so no database handle is held
                    // between keystrokes.
                    HotNess getInfo = new HotNess(SearchService.this);
                    getInfo.open();
                    alldata1=new ArrayList<SearchServiceModel>();
                    alldata1=getInfo.getServiceData();
                    getInfo.close();
                    check=false;
                }
                String searchstring=inputSearch.getText().toString();
                searchResults = new ArrayList<>();
                searchResults.clear();
                // This is a case-insensitive prefix match on the test name. Typing "glu" keeps
                // "Glucose Fasting" but drops "Serum Glucose". An empty box keeps every row,
                // because every string starts with "".
                for(int i=0;i<alldata1.size();i++)
                {
                    String entityname=alldata1.get(i).getTest().toString();
                    if(entityname.toLowerCase().startsWith(searchstring.toLowerCase()))
                    {
                        searchResults.add(alldata1.get(i));
                    }
                }
                // A new layout manager and adapter are built on every keystroke, rather than the
                // existing adapter being updated.
                layoutManager = new LinearLayoutManager(SearchService.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new MyRecyclerViewServiceAdapter(SearchService.this, searchResults);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // getActiveNetworkInfo returns null when no network is available, which is why netInfo is
        // checked before it is used.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The server is asked only while the one-time flag is still set; after a successful
        // download, later visits read the stored rows.
        if (netInfo != null && netInfo.isConnectedOrConnecting() && pref.getSearchRunOneTime1())
        {
            sendRequest();

        }
        else
        {
            showlist();
        }
    }

    public void cancel() {
        finish();
    }


    /**
     * Reads every stored service row and shows the rows unfiltered; this is used when offline or
     * after the first successful download.
     */
    private void showlist()                   //Show services from db
    {
        HotNess getInfo = new HotNess(SearchService.this);
        getInfo.open();
        alldata=new ArrayList<SearchServiceModel>();
        alldata=getInfo.getServiceData();
        getInfo.close();
        layoutManager = new LinearLayoutManager(SearchService.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyRecyclerViewServiceAdapter(SearchService.this, alldata);
        recyclerView.setAdapter(mAdapter);

    }


    private void sendRequest() {

        final ProgressDialog pDialog;
        // The dialog is not cancelable, so it stays up until either the success or the error
        // listener dismisses it.
        pDialog = ProgressDialog.show(SearchService.this, "Getting Data", "Please wait...", false, false);
        String JSON_URL = IPAddressForProApp.IpAddress + "/PROApp/Json.aspx?cmd=services";
        // With only a URL, the StringRequest is a GET. Volley delivers both listeners on the main
        // thread, so they may touch the views.
        StringRequest stringRequest = new StringRequest(JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response);


                            // getJSONArray throws if the key is missing, which sends the whole
                            // reply to the catch below.
                            android_2 = jsonObject.getJSONArray(TAG_SERVICES);


                            searchservicearraylist= new ArrayList<SearchServiceModel>();
                            for (int i = 0; i < android_2.length(); i++)
                            {
                                JSONObject c = android_2.getJSONObject(i);
                                searchModel = new SearchServiceModel();
                                // getString throws when a row lacks Department or Test, so one
                                // malformed row discards the whole reply.
                                searchModel.setDepartment(c.getString(TAG_DEPARTMENT));
                                searchModel.setTest(c.getString(TAG_TEST));

                                searchservicearraylist.add(searchModel);

                            }
                            // The old rows are replaced only once the whole reply has been read. If
                            // parsing fails, the stored list stays as it was and the one-time flag
                            // stays set, so the download is tried again on the next visit.
                            entry = new HotNess(SearchService.this);
                            entry.open();
                            entry.deleteService();
                            for (SearchServiceModel row : searchservicearraylist) {
                                entry.putValuesService(row);
                            }
                            entry.close();
                            pDialog.dismiss();
                            layoutManager = new LinearLayoutManager(SearchService.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            mAdapter = new MyRecyclerViewServiceAdapter(SearchService.this, searchservicearraylist);
                            recyclerView.setAdapter(mAdapter);
                            // The flag is cleared only here, after the rows are stored and shown,
                            // so a failed download is tried again on the next visit.
                            pref.setSearchRunOneTime1(false);

                            // This layout has no ListView, so list stays null.
                            if (list != null) list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                }
                            });
                        } catch (Exception e) {
                            // Parse or storage failures end here: the dialog closes and a toast is
                            // shown, while the stored rows and the flag stay unchanged.
                            pDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(SearchService.this, "Could not load services", Toast.LENGTH_LONG).show();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors also leave the one-time flag set, so the next
                        // visit with a connection retries the download.
                        pDialog.dismiss();
                        Toast.makeText(SearchService.this,error.getMessage(), Toast.LENGTH_LONG ).show();

                    }
                });
        //Creating a Request Queue
        requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stopping the queue keeps an undelivered response from reaching the listeners after
            // the activity is gone.
            requestQueue.stop();
        }
    }

    /**
     * Fetches the service list on a background thread through the JSON helper. Unlike sendRequest,
     * it empties the stored rows before parsing, so a bad reply leaves the store empty. It opens
     * and closes HotNess once for each inserted row and never clears the one-time flag.
     */
    private class JSONParse extends AsyncTask<String, String, JSONObject> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SearchService.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            // Unlike the Volley path, this dialog can be dismissed by the user while the download
            // is still running.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            JSON jParser = new JSON();
            String url = IPAddressForProApp.IpAddress + "/PROApp/Json.aspx?cmd=services";
            Log.d("URL", url);

            // Runs off the main thread; the returned object is handed to onPostExecute on the main
            // thread.
            JSONObject json = jParser.getJSONFromUrl(url);

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            pDialog.dismiss();
            try {

                entry = new HotNess(SearchService.this);
                entry.open();
                // The old rows are deleted before the reply is checked, so if json is null or
                // malformed, the catch below runs with the store already empty.
                entry.deleteService();
                entry.close();

                android_2 = json.getJSONArray(TAG_SERVICES);


                searchservicearraylist= new ArrayList<SearchServiceModel>();
                for (int i = 0; i < android_2.length(); i++)
                {
                    JSONObject c = android_2.getJSONObject(i);
                    searchModel = new SearchServiceModel();
                    searchModel.setDepartment(c.getString(TAG_DEPARTMENT));
                    searchModel.setTest(c.getString(TAG_TEST));


                    entry = new HotNess(SearchService.this);
                    entry.open();
                    entry.putValuesService(searchModel);
                    entry.close();

                    searchservicearraylist.add(searchModel);

                }

                layoutManager = new LinearLayoutManager(SearchService.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new MyRecyclerViewServiceAdapter(SearchService.this, searchservicearraylist);
                recyclerView.setAdapter(mAdapter);

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                    }
                });
            } catch (Exception e) {

                // Failures here are only logged: there is no toast, and whatever rows were
                // inserted before the failure stay stored.
                e.printStackTrace();
            }

        }

    }
}
