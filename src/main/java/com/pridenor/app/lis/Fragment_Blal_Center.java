/*
 * Fragment that lists centres in a RecyclerView and opens FragmentViewCenter with the tapped
 * centre's details. Once the activity exists it picks a source. With no active network, or when
 * Center_Preferences.getSearchRunOneTimeC() is false, it reads centres from HotNess; otherwise the
 * JSONParse task fetches them over HTTP. The fetch stores the raw response in jsonStr on a
 * background thread, and onPostExecute parses it on the main thread. Both paths build the same
 * adapter and the same click handling, each indexing the list its adapter holds.
 */
package com.pridenor.app.lis;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.CenterModel;
import com.pridenor.app.lis.preference.Center_Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Blal_Center extends Fragment {
    public static final String TAG = "fragment_blal_center";
    private static final String TAG_ADDRESS = "Address";
    private static final String TAG_CENTER = "Centre";
    private static final String TAG_CENTERID = "CentreID";
    private static final String TAG_CONTACT = "Contact";
    private static final String TAG_OS = "Centre";
    TextView back;
    Button home;
    String jsonStr;
    LinearLayoutManager layoutManager;
    ArrayList<CenterModel> list;
    ArrayList<CenterModel> listdata;
    private RecyclerView.Adapter mAdapter;
    Center_Preferences pref;
    private RecyclerView recyclerView;
    View rootView;
    ListView listview = null;
    JSONArray android = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is looked up later through getActivity().findViewById, which finds it
        // only once this root is part of the activity's view tree.
        this.rootView = inflater.inflate(R.layout.fragment_bala_center, container, false);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.pref = new Center_Preferences(getActivity());
        this.recyclerView = (RecyclerView) getActivity().findViewById(R.id.freagment_recycler_view1);
        this.recyclerView.setHasFixedSize(true);
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Any one of the three conditions keeps the fragment offline, and the stored list is shown
        // even if it is empty; the fetch runs only with an active or connecting network and the
        // flag true.
        if (netInfo == null || !netInfo.isConnectedOrConnecting() || !this.pref.getSearchRunOneTimeC()) {
            HotNess entry = new HotNess(getActivity());
            entry.open();
            this.listdata = new ArrayList<>();
            this.listdata = entry.getCentreData();
            entry.close();
            this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.mAdapter = new MyRecyclerViewCentreAdapterFragment(this.listdata);
            this.recyclerView.setAdapter(this.mAdapter);
            // Tap handler for the stored list; positions match listdata because the adapter was
            // built from that same list.
            this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String centerid = listdata.get(position).getCenterID().toString();
                    String center = listdata.get(position).getCentre().toString();
                    String address = listdata.get(position).getAddress().toString();
                    String contact = listdata.get(position).getContact().toString();
                    Intent intent = new Intent(getActivity(), FragmentViewCenter.class);
                    intent.putExtra("CentreID", centerid);
                    intent.putExtra("Centre", center);
                    // "Centre", "Add" and "contact" are the keys FragmentViewCenter reads;
                    // "CentreID" is sent as well.
                    intent.putExtra("Add", address);
                    intent.putExtra("contact", contact);
                    startActivity(intent);
                }
            }));
            // Returning here keeps the network task from also running and replacing the stored
            // list.
            return;
        }
        // An AsyncTask instance can execute only once, so a new JSONParse is created for each
        // fetch.
        new JSONParse().execute();
    }

    /**
     * Fetches the centre JSON off the main thread and builds the list on it. The response passes
     * through the outer jsonStr field, since the task's result type is Void.
     */
    private class JSONParse extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.pDialog = new ProgressDialog(getActivity());
            this.pDialog.setMessage("Getting Data ...");
            this.pDialog.setIndeterminate(false);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            this.pDialog.setCancelable(false);
            this.pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Runs on a worker thread. AsyncTask makes this write visible to onPostExecute, which
            // runs on the main thread after this method returns.
            jsonStr = sh.makeServiceCall(IPAddressForProApp.IpAddress + "/PROApp/Json.aspx?cmd=centre");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed before parsing, so the dialog closes whether or not parsing succeeds.
            this.pDialog.dismiss();
            try {
                list = new ArrayList<>();
                list.clear();
                // Unlike the package endpoint, this response is an object whose "Centre" key holds
                // the array. A null or non-JSON response throws, is logged and shown, and leaves the
                // list unset.
                android = new JSONObject(jsonStr).getJSONArray("Centre");
                for (int i = 0; i < android.length(); i++) {
                    JSONObject c = android.getJSONObject(i);
                    CenterModel centremodel = new CenterModel();
                    centremodel.setCenterID(c.getString(TAG_CENTERID));
                    centremodel.setCentre(c.getString("Centre"));
                    centremodel.setAddress(c.getString(TAG_ADDRESS));
                    centremodel.setContact(c.getString(TAG_CONTACT));
                    // A row missing CentreID, Centre, Address or Contact makes getString throw.
                    // The catch then runs and no adapter is set, even for rows already added.
                    list.add(centremodel);
                }
                // Fetched centres are only shown. Nothing here writes them to HotNess or changes
                // the Center_Preferences flag, so a later start with a network and the flag still
                // true fetches again.
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new MyRecyclerViewCentreAdapterFragment(list);
                recyclerView.setAdapter(mAdapter);
                // Reads the list field, which the adapter above also holds, so tapped positions
                // map to the same rows.
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String centerid = list.get(position).getCenterID().toString();
                        String center = list.get(position).getCentre().toString();
                        String address = list.get(position).getAddress().toString();
                        String contact = list.get(position).getContact().toString();
                        Intent intent = new Intent(getActivity(), FragmentViewCenter.class);
                        intent.putExtra("CentreID", centerid);
                        intent.putExtra("Centre", center);
                        intent.putExtra("Add", address);
                        intent.putExtra("contact", contact);
                        startActivity(intent);
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Could not load centres", Toast.LENGTH_LONG).show();
            }
        }
    }
}
