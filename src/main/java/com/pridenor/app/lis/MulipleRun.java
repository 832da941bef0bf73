/*
 * Fetches the list of investigation packages from the server and stores each one in the local
 * database. run() checks for an active or connecting network; only then does it start an
 * AsyncTask, and it then waits up to ten seconds on its own monitor. The task shows a modal
 * progress dialog, downloads a JSON array through ServiceHandler, and turns each element into an
 * InvestigationPackageModel. Each model is written to the InvestigationPackages table and kept in
 * arraylistaddpackage. The context field must be set before run(), because both the network check
 * and the dialog use it.
 */
package com.pridenor.app.lis;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.InvestigationPackageModel;
import com.pridenor.app.lis.model.InvestigationTestsModel;
import com.pridenor.app.lis.preference.Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MulipleRun implements Runnable {
    /**
     * The package keys hold the same strings as the plain ones, so each JSON object is read
     * through its "typeid" and "Item" fields.
     */
    private static final String TAG_ITEM="Item";
    private static final String TAG_PITEM="Item";
    private static final String TAG_TYPEID="typeid";
    private static final String TAG_PTYPEID="typeid";
    /**
     * Set from outside before run() is called; it is used for the connectivity service, the
     * progress dialog and each HotNess instance.
     */
    Context context;
    Preferences pref;
    JSONArray jsonarray=null;
    InvestigationTestsModel investigavionTest;
    InvestigationPackageModel investigavionPackage;
    ArrayList<InvestigationTestsModel> arraylistaddtest;
    ArrayList<InvestigationPackageModel> arraylistaddpackage;

    @Override
    public void run() {
        //set connectivity manager to check if connection is available
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // With no active network, nothing is fetched and run() returns at once.
        if(netInfo != null && netInfo.isConnectedOrConnecting()){
            try {

                // execute() returns at once and the download runs on a background thread, so the
                // wait below does not wait for the task to finish.
                new autoCompletePackageJsonParsor().execute();
                synchronized (this) {
                    // Blocks the calling thread for up to 10000 ms, returning earlier only if
                    // notified or interrupted.
                    wait(10000);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    private class autoCompletePackageJsonParsor extends AsyncTask<Void,Void, Void> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Keep patience packages loading...  ");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            // The request URL is built from the shared server address plus a fixed path and query.
            String url = IPAddressForProApp.IpAddress +"/proapp/json.aspx?cmd=package";
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
            // A new list is made on each run, so it holds only the packages from this response.
            arraylistaddpackage= new ArrayList<InvestigationPackageModel>();
            arraylistaddpackage.clear();
            if (jsonStr != null) {
                try {
                    // The response must be a top-level JSON array; anything else raises
                    // JSONException, is printed, and nothing is stored.
                    jsonarray = new JSONArray(jsonStr);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject c = jsonarray.getJSONObject(i);
                        investigavionPackage =new InvestigationPackageModel();
                        // Each element must have both "typeid" and "Item", or getString throws and
                        // the loop stops; rows inserted before that element stay in the database.
                        investigavionPackage.setKey(c.getString(TAG_PTYPEID));
                        investigavionPackage.setValue(c.getString(TAG_PITEM));

                        // Each element opens, writes and closes its own HotNess, so a response of
                        // three packages opens the database three times. Rows are appended, and
                        // the table is not cleared first.
                        HotNess entry1 = new HotNess(context);
                        entry1.open();
                        entry1.putInvestigationTestPackage(investigavionPackage);
                        entry1.close();
                        arraylistaddpackage.add(investigavionPackage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A null response, such as a failed request, is only logged; the list stays empty
                // and no rows are written.
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

        }
    }
}
