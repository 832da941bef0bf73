package com.pridenor.app.lis;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Drawer screen: the package names of cmd=package ("name@price"); a tap opens FragmentHealthPackage.
 */
public class Fragment_Helth_Packages extends Fragment {
    private ListView listView;
    private ArrayList<String> names = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_health_packages, container, false);
        listView = (ListView) rootView.findViewById(R.id.package_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), FragmentHealthPackage.class));
            }
        });
        String JSON_URL = IPAddressForProApp.IpAddress + "/proapp/json.aspx?cmd=package";
        Volley.newRequestQueue(getActivity()).add(new StringRequest(JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONArray array = new JSONArray(response);
                    names.clear();
                    for (int i = 0; i < array.length(); i++) {
                        String item = array.getJSONObject(i).getString("Item");
                        String[] parts = item.split("@");
                        names.add(parts.length > 1 ? parts[0] + "  Rs. " + parts[1] : item);
                    }
                    listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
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
        }));
        return rootView;
    }
}
