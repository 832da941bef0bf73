package com.pridenor.app.lis;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.OfferModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drawer screen: loads cmd=HealthOffer with Volley and lists it with MyRecyclerViewOfferAdapterFragment.
 */
public class Fragment_Helth_Packages_Offer extends Fragment {
    private RecyclerView recyclerView;
    private ArrayList<OfferModel> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_health_offer, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sendRequest();
        return rootView;
    }

    private void sendRequest() {
        String JSON_URL = IPAddressForProApp.IpAddress + "/proapp/json.aspx?cmd=HealthOffer";
        StringRequest stringRequest = new StringRequest(JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONArray array = new JSONArray(response);
                    data.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject c = array.getJSONObject(i);
                        OfferModel model = new OfferModel();
                        model.setId(c.getString("ID"));
                        model.setImage(c.getString("image"));
                        data.add(model);
                    }
                    recyclerView.setAdapter(new MyRecyclerViewOfferAdapterFragment(getActivity(), data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_SHORT).show();
                }
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
