/*
 * Shows health packages in a RecyclerView and opens FragViewPackages for a tapped row. On start it
 * picks a source. With no active connection, or when HelthPreferences.getSearchRunOneTimesH() is
 * false, showlist reads packages from HotNess. Otherwise sendRequest fetches them with Volley,
 * writes each one to HotNess and shows the fetched list. Typing in the search box filters the
 * packages held in HotNess by prefix and installs a new adapter on every text change. The click
 * listeners pick their list from searchResults, which stays null until the first text change, so a
 * tap indexes whichever list the current adapter holds.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists health packages, either freshly fetched from the server or read from the local HotNess
 * store. Tapping a row opens FragViewPackages with the row's typeid and Item, plus SubCategory
 * when the row came from the server's list.
 */
public class FragmentHealthPackage extends Activity {
    private static final String TAG_ITEM = "Item";
    private static final String TAG_PITEM = "Item";
    private static final String TAG_PTYPEID = "typeid";
    private static final String TAG_TYPEID = "typeid";
    private static final String TAG_sub = "SubCategory";
    Button Home;
    ArrayList<InvestigationPackageModel> alldata;
    ArrayList<InvestigationPackageModel> alldata1;
    ArrayList<InvestigationPackageModel> arraylistaddpackage;
    TextView back;
    EditText inputSearch;
    InvestigationPackageModel investigavionPackage;
    LinearLayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    Context mContext = this;
    HelthPreferences pref;
    private RecyclerView recyclerView;
    ArrayList<InvestigationPackageModel> searchResults;
    String statePackages;
    ArrayList<String> test1;
    String value;
    /**
     * check is true until the first text change loads alldata1 from HotNess. It is never set back,
     * so the search list is read once per activity instance, and packages stored after that are
     * not searched.
     */
    boolean check = true;
    JSONArray jsonarray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_health);
        this.back = (TextView) findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                // overridePendingTransition must follow finish() directly for the slide animation
                // to apply to this activity's exit.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        this.statePackages = getIntent().getStringExtra("StatePacka");
        this.recyclerView = (RecyclerView) findViewById(R.id.fra_new_recycler_view_helthpackages);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when content changes.
        this.recyclerView.setHasFixedSize(true);
        this.pref = new HelthPreferences(this);
        this.inputSearch = (EditText) findViewById(R.id.fragment_new_helthpackages);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Any one of the three conditions is enough to skip the network; the server is queried
        // only when a network is active or connecting and the getSearchRunOneTimesH flag is true.
        if (netInfo == null || !netInfo.isConnectedOrConnecting() || !this.pref.getSearchRunOneTimesH()) {
            showlist();
        } else {
            sendRequest();
        }
        this.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Loads the stored packages only on the first text change, so later keystrokes
                // filter in memory instead of reopening HotNess.
                if (check) {
                    HotNess getInfo = new HotNess(FragmentHealthPackage.this);
                    getInfo.open();
                    alldata1 = new ArrayList<>();
                    alldata1 = getInfo.getInvestigationPackages();
                    getInfo.close();
                    check = false;
                }
                String value = inputSearch.getText().toString();
                searchResults = new ArrayList<>();
                searchResults.clear();
                for (int i = 0; i < alldata1.size(); i++) {
                    // Case-insensitive prefix match on the package text: typing "li" keeps "Lipid"
                    // and drops "Full lipid". An empty box matches every row, because any string
                    // starts with "", so clearing the search shows all stored packages.
                    if (alldata1.get(i).getValue().toString().toLowerCase().startsWith(value.toLowerCase())) {
                        searchResults.add(alldata1.get(i));
                    }
                }
                // A new layout manager and adapter are installed on every change rather than
                // updating the old adapter. searchResults is replaced too, and it is the list the
                // click listeners read.
                layoutManager = new LinearLayoutManager(FragmentHealthPackage.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new FragmentMyRecyclerViewPackageNameAdapter(FragmentHealthPackage.this, searchResults);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    private void sendRequest() {
        // The dialog is not cancelable, so it blocks the screen until the response or error
        // handler dismisses it.
        final ProgressDialog pDialog = ProgressDialog.show(this, "Getting Data", "Please wait...", false, false);
        // The response must be a bare JSON array whose elements each carry typeid, Item and
        // SubCategory. Otherwise getString throws and the catch below runs.
        StringRequest stringRequest = new StringRequest(IPAddressForProApp.IpAddress + "/proapp/json.aspx?cmd=package", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                arraylistaddpackage = new ArrayList<>();
                arraylistaddpackage.clear();
                if (response != null) {
                    try {
                        jsonarray = new JSONArray(response);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject c = jsonarray.getJSONObject(i);
                            investigavionPackage = new InvestigationPackageModel();
                            investigavionPackage.setKey(c.getString("typeid"));
                            investigavionPackage.setValue(c.getString("Item"));
                            investigavionPackage.setSubcat(c.getString("SubCategory"));
                            // Each row is written to HotNess as soon as it is parsed, and the
                            // store is opened and closed per row. If a later row fails to parse,
                            // the rows written before it stay stored, while the screen shows only
                            // the error toast.
                            HotNess entry1 = new HotNess(FragmentHealthPackage.this);
                            entry1.open();
                            entry1.putInvestigationTestPackage(investigavionPackage);
                            entry1.close();
                            arraylistaddpackage.add(investigavionPackage);
                        }
                        pDialog.dismiss();
                        layoutManager = new LinearLayoutManager(FragmentHealthPackage.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        mAdapter = new FragmentMyRecyclerViewPackageNameAdapter(FragmentHealthPackage.this, arraylistaddpackage);
                        recyclerView.setAdapter(mAdapter);
                        // Reached only after every row has parsed, so a failed parse leaves this
                        // preference untouched.
                        pref.setSearchRunOneTime(false);
                        // A click listener is added on each successful response. It indexes
                        // arraylistaddpackage until the user types, then searchResults, the list
                        // the adapter then shows. Rows found by a search come from the local
                        // store, which keeps no SubCategory, so it is null for them.
                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(FragmentHealthPackage.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ArrayList<InvestigationPackageModel> shown = searchResults != null ? searchResults : arraylistaddpackage;
                                String ID = shown.get(position).getKey().toString();
                                String item = shown.get(position).getValue().toString();
                                String subcat = shown.get(position).getSubcat();
                                Intent intent = new Intent(FragmentHealthPackage.this, FragViewPackages.class);
                                intent.putExtra(TAG_TYPEID, ID);
                                intent.putExtra(TAG_ITEM, item);
                                intent.putExtra(TAG_sub, subcat);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }));
                    } catch (Exception e) {
                        // A JSON error dismisses the dialog and shows a toast. The adapter and
                        // click listeners are left as they were.
                        pDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(FragmentHealthPackage.this, "Could not load packages", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures arrive here instead of onResponse. Nothing is stored or
                // shown, and setSearchRunOneTime is not called.
                pDialog.dismiss();
                Toast.makeText(FragmentHealthPackage.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Volley.newRequestQueue creates and starts a new queue, so the request is dispatched as
        // soon as it is added.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the packages held in HotNess with no network call. It is called only from onCreate, so
     * its touch listener is added once.
     */
    private void showlist() {
        HotNess getInfo = new HotNess(this);
        getInfo.open();
        this.alldata = new ArrayList<>();
        this.alldata = getInfo.getInvestigationPackages();
        getInfo.close();
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.mAdapter = new FragmentMyRecyclerViewPackageNameAdapter(this, this.alldata);
        this.recyclerView.setAdapter(this.mAdapter);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // After the user types, the adapter shows searchResults, so the row is looked up there.
                ArrayList<InvestigationPackageModel> shown = searchResults != null ? searchResults : alldata;
                String ID = shown.get(position).getKey().toString();
                String item = shown.get(position).getValue().toString();
                Intent intent = new Intent(FragmentHealthPackage.this, FragViewPackages.class);
                intent.putExtra(TAG_TYPEID, ID);
                intent.putExtra(TAG_ITEM, item);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }));
    }
}
