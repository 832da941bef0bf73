/*
 * Shows the user's appointment history from a server and lets them open one entry or delete one by
 * id. onCreate checks connectivity first. AppointmentHistory then reads a mobile number from local
 * storage and requests the history with Volley. It parses the JSON array into models and binds
 * them to a RecyclerView, and a tap on a row opens DetailsAppointment. getID starts a background
 * delete request whose result lands in a shared field, and jsonArray is reused by both the history
 * and the delete parsers.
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
import com.pridenor.app.lis.adapter.MyRecyclerViewHistoryAdapter;
import com.pridenor.app.lis.model.AppointmentHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointHistory extends Activity implements AdapterView.OnItemClickListener {

	TextView back;
	Button home;
	AppointmentHistoryModel appHisModel;
	ListView list;
	RequestQueue requestQueue;

	/**
	 * Rebuilt on each history response and handed to the adapter as the same list, so a tap
	 * position indexes it directly; it stays null until the first response arrives.
	 */
	ArrayList<AppointmentHistoryModel> appointHistoryArrayList;

	// JSON Node names
	private static final String TAG_OS = "app_history";
	private static final String TAG_STATUS = "Status";
	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "NAME";
	private static final String TAG_APPDATE = "App_Date";
	private static final String TAG_DTENTERY = "dtEntry";

	/**
	 * Same pattern for deletion: the cmd value and the reply array name, where each entry carries
	 * a status field.
	 */
	private static final String TAG_Appoint_His_Delete = "app_historydelete";
	JSONArray jsonArray = null;
	private static final String TAG_Appoint_His_Delete_Status = "status";
	/**
	 * Written by the delete task on its background thread and read in onPostExecute; null means no
	 * status was parsed.
	 */
	String appointHisDeleteStatus;
	String Id;
	private RecyclerView recyclerView;
	private RecyclerView.Adapter mAdapter;
	LinearLayoutManager layoutManager;
	String App_Id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_appointment);
		back = (TextView) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}
		});
		recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		recyclerView.setHasFixedSize(true);

		// getActiveNetworkInfo returns null when no network is active, so both the null check and
		// the connection state gate the request; when offline only an alert is shown and
		// requestQueue stays null.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			AppointmentHistory();

		}
		else {
			// Internet Connection is not present
			String setTitle = "Alert Message";
			String setMessage = "Please connect to Internet!!!";
			CustomAlertDialog cad = new CustomAlertDialog();
			cad.alretdialog(AppointHistory.this, setTitle, setMessage);

		}

	}

	/**
	 * Builds the history URL, shows a cancelable progress dialog and queues a GET; Volley delivers
	 * onResponse or onErrorResponse on the main thread, and both paths dismiss the dialog.
	 */
	private void AppointmentHistory() {
		String mobile = null;
		HotNess getInfo = new HotNess(this);
		getInfo.open();
		List<String> data = getInfo.getData();
		// Every pass reads index 2, so mobile ends as the third stored value; if data is empty the
		// loop never runs, mobile stays null and string concatenation puts q=null into the URL.
		for (int i = 0; i < data.size(); i++) {
			mobile = data.get(2).toString();
		}
		getInfo.close();

		final String URL =IPAddressForProApp.IpAddress+"/PROApp/Json.aspx?cmd="+TAG_OS+"&q="+mobile;

		final ProgressDialog pDialog = ProgressDialog.show(AppointHistory.this, "Getting Appointment", "Please wait...", false, true);

		StringRequest stringRequest = new StringRequest(URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						if (response != null) {
							try {
								// The list is created before parsing, so if getString throws on a
								// missing key, the entries parsed up to that point are kept and
								// still bound below, next to the toast; for example, three entries
								// with the second one missing NAME give a one-item list.
								appointHistoryArrayList = new ArrayList<>();
								appointHistoryArrayList.clear();
								JSONObject jsonObj =  new JSONObject(response);

								// Getting JSON Array node
								jsonArray = jsonObj.getJSONArray(TAG_OS);

								// looping through all appointments
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject c = jsonArray.getJSONObject(i);


									appHisModel = new AppointmentHistoryModel();
									appHisModel.setId(c.getString(TAG_ID));
									appHisModel.setName(c.getString(TAG_NAME));
									appHisModel.setApp_Date(c.getString(TAG_APPDATE));
									appHisModel.setDtEntry(c.getString(TAG_DTENTERY));
									appHisModel.setStatus(c.getString(TAG_STATUS));
									appointHistoryArrayList.add(appHisModel);
								}

							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(AppointHistory.this, "Could not read the appointments from the server", Toast.LENGTH_LONG).show();
							}
						} else {

							Log.e("ServiceHandler", "Couldn't get any data from the url");
						}

// dismiss the dialog after getting the appointments
						if (pDialog.isShowing())
							pDialog.dismiss();

						// Binding runs after both the parsed path and the failed path, so the
						// screen shows whatever was collected.
						try {
							layoutManager = new LinearLayoutManager(AppointHistory.this,LinearLayoutManager.VERTICAL,	false);
							recyclerView.setLayoutManager(layoutManager);
							// create an Object for Adapter
							mAdapter = new MyRecyclerViewHistoryAdapter(AppointHistory.this,appointHistoryArrayList);

							// set the adapter object to the Recyclerview
							recyclerView.setAdapter(mAdapter);

							// RecyclerItemClickListener reports the tapped position, which reads
							// that model's five fields and forwards them as Intent extras.
							recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(AppointHistory.this, new RecyclerItemClickListener.OnItemClickListener() {
								@Override
								public void onItemClick(View view, int position) {

									String ID = appointHistoryArrayList.get(position).getId().toString();
									String NAME = appointHistoryArrayList.get(position).getName().toString();
									String APP_DATE = appointHistoryArrayList.get(position).getApp_Date().toString();
									String DT_ENTRY =appointHistoryArrayList.get(position).getDtEntry().toString();
									String STATUS = appointHistoryArrayList.get(position).getStatus().toString();


									Intent intent = new Intent(AppointHistory.this, DetailsAppointment.class);
									// Extra keys are case-sensitive and mixed (id, Name,
									// App_date), so a reader must use exactly these strings.
									intent.putExtra("id",ID);
									intent.putExtra("Name", NAME);
									intent.putExtra("App_date", APP_DATE);
									intent.putExtra("dt_entry", DT_ENTRY);
									intent.putExtra("status", STATUS);


									startActivity(intent);
								}
							}));
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						// Shows Volley's own message, or a fixed text when the error carries none.
						Toast.makeText(AppointHistory.this,error.getMessage() != null ? error.getMessage() : "Could not reach the server",Toast.LENGTH_LONG).show();
					}
				});
		// A new queue is made on each call and kept in the field so that onDestroy can stop it.
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the device was offline at start and no request was made.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		String ID = appointHistoryArrayList.get(position).getId().toString();
		String NAME = appointHistoryArrayList.get(position).getName().toString();
		String APP_DATE = appointHistoryArrayList.get(position).getApp_Date().toString();
		String DT_ENTRY =appointHistoryArrayList.get(position).getDtEntry().toString();
		String STATUS = appointHistoryArrayList.get(position).getStatus().toString();


		Intent intent = new Intent(AppointHistory.this, DetailsAppointment.class);
		intent.putExtra("id",ID);
		intent.putExtra("Name", NAME);
		intent.putExtra("App_date", APP_DATE);
		intent.putExtra("dt_entry", DT_ENTRY);
		intent.putExtra("status", STATUS);


		startActivity(intent);

	}
	/**
	 * Stores the id for the delete URL and clears the previous status before starting the task, so
	 * a status left from an earlier delete cannot hide a new failure.
	 */
	public void getID(String getId) {

		Id = getId;
		appointHisDeleteStatus = null;
		new recordDeleteFromDatabaseJsonParsor().execute();
	}

	private class recordDeleteFromDatabaseJsonParsor extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String url =IPAddressForProApp.IpAddress+"PROApp/Json.aspx?cmd="+TAG_Appoint_His_Delete+"&id="+Id;
			// Runs on the AsyncTask background thread; the null branch skips parsing and leaves
			// the status null.
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					jsonArray = jsonObj.getJSONArray(TAG_Appoint_His_Delete);

					// looping through all delete results
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);

						appointHisDeleteStatus = c.getString(TAG_Appoint_His_Delete_Status);

					}


				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only failure is reported: any non-null status, whatever its text, shows nothing, and
			// the history list is not reloaded here.
			if (appointHisDeleteStatus == null)
				Toast.makeText(AppointHistory.this, "Could not delete the appointment", Toast.LENGTH_LONG).show();
		}
	}
}
