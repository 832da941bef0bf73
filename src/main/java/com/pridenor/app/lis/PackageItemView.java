/*
 * Lists the tests of one package fetched from the server with Volley. onCreate reads the package
 * id from the "itemid" extra and calls loadItems. loadItems shows a cancelable progress dialog and
 * sends a GET whose reply fills the shared tests list. The reply may be a JSON array or an object
 * holding an array; rowText turns each row into one line of text, and the title reports the count.
 * A network error only shows a toast and leaves the list empty.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows the tests contained in one package, downloaded with cmd=packagedata&pacid= for the package
 * id passed as the "itemid" extra.
 */
public class PackageItemView extends Activity {
    TextView back, title;
    ListView list;
    /**
     * Filled by the response listener and handed to the adapter; cleared first so a repeated load
     * does not keep old rows.
     */
    ArrayList<String> tests = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_item_view);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is overridden right after finish so the slide animation applies
                // to this activity closing.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        title = (TextView) findViewById(R.id.package_item_title);
        list = (ListView) findViewById(R.id.package_item_list);
        loadItems(getIntent().getStringExtra("itemid"));
    }

    private void loadItems(String itemid) {
        final ProgressDialog pDialog = ProgressDialog.show(this, "Getting Data", "Please wait...", false, true);
        // A missing itemid extra is concatenated as the text "null".
        String url = IPAddressForProApp.IpAddress + "proapp/json.aspx?cmd=packagedata&pacid=" + itemid;
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed on both the success and the error path.
                pDialog.dismiss();
                tests.clear();
                try {
                    JSONArray array;
                    String trimmed = response.trim();
                    // Whitespace is trimmed first so a reply that starts with a newline is still
                    // recognised as an array.
                    if (trimmed.startsWith("[")) {
                        array = new JSONArray(trimmed);
                    } else {
                        // An object reply holds the rows in its first array member.
                        JSONObject obj = new JSONObject(trimmed);
                        array = new JSONArray();
                        // Keys are visited in the JSONObject's iteration order and the first array
                        // value wins; an object with no array leaves the empty array, which gives
                        // zero rows.
                        Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            Object value = obj.get(keys.next());
                            if (value instanceof JSONArray) {
                                array = (JSONArray) value;
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < array.length(); i++) {
                        tests.add(rowText(array.get(i)));
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged; rows added before the failure stay in the
                    // list and are still shown.
                    e.printStackTrace();
                }
                // Example: three parsed rows set the title to "Tests in this package (3)".
                if (tests.isEmpty()) {
                    title.setText("No tests found for this package");
                } else {
                    title.setText("Tests in this package (" + tests.size() + ")");
                }
                // A new adapter is set on every load rather than updating the previous one.
                list.setAdapter(new ArrayAdapter<String>(PackageItemView.this,
                        android.R.layout.simple_list_item_1, tests));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(PackageItemView.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * The test name of one row: "Item"/"Test"/"TestName" without its "@price" part, otherwise all
     * values of the row joined.
     */
    private String rowText(Object row) throws Exception {
        // Non-object rows, such as plain strings or numbers in the array, are shown as their text
        // value.
        if (!(row instanceof JSONObject)) {
            return String.valueOf(row);
        }
        JSONObject c = (JSONObject) row;
        String[] names = {"Item", "Test", "TestName", "NAME", "Name"};
        // The names are tried in array order and the first one present is used, even if its value
        // is empty; e.g. {"Test":"CBC@250"} gives "CBC", cut at the first '@'.
        for (String n : names) {
            if (c.has(n)) {
                String s = c.getString(n);
                int at = s.indexOf('@');
                return at >= 0 ? s.substring(0, at) : s;
            }
        }
        // Used when none of the names exists: all values are joined with ", " in key iteration
        // order, e.g. {"A":"x","B":"y"} gives "x, y".
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = c.keys();
        while (keys.hasNext()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(c.getString(keys.next()));
        }
        return sb.toString();
    }
}
