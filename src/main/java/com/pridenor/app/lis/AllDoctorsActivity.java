/*
 * Lists the departments of a chosen centre and opens the appointment calendar for the one tapped.
 * onCreate saves the centre id and name from the intent into the "storedata" preferences, then
 * loadDoctors asks the LoadDepartment service for that centre name.
 * HttpAsyncTaskLoadDoctorByDoctorId parses the JSON array out of the reply into doctorList and
 * binds it to the list view. A reply without an array shows an error box whose click retries the
 * load. Tapping a row checks connectivity and starts CalendarActivity with that row's centre id
 * and department.
 */
package com.pridenor.app.lis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridenor.app.lis.adapter.AllDoctorAdapter;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class AllDoctorsActivity extends BaseActivity {

	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();

	final Context context = this;

	String centername;
	ListView listView;
	/**
	 * Rows shown by the adapter; click positions index directly into this list, and each
	 * successful load appends to it.
	 */
	List<TempDoctor> doctorList = new ArrayList<TempDoctor>();
	ArrayList<TempDoctor> resultList;
	private AllDoctorAdapter adapter;
	Boolean isInternetPresent = false;
	String doctor_id;
	String iddd = "1";
	String speciality;
	Map<String, String> uniqueDoctor = new HashMap<String, String>();
	ProgressDialog dialog;
	String MY_PREFS_NAME = "Hii";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_doctors);

		SpannableString s = new SpannableString(
				"");
		s.setSpan(new TypefaceSpan(this, "CircularStd-Book.otf"), 0,
				s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new ForegroundColorSpan(Color.parseColor("#0ABDA0")), 0,s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
		s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.blallogo);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));


		getSupportActionBar().setTitle(s);
		listView = (ListView) findViewById(R.id.listview);

		doctor_id = getIntent().getStringExtra("Center_id");

		centername = getIntent().getStringExtra("centername");

		// Stores the centre id and name under Center_idd and Centername; commit writes them
		// synchronously before the load starts.
		SharedPreferences sp = getSharedPreferences("storedata",Context.MODE_APPEND);
		SharedPreferences.Editor se = sp.edit();
		se.putString("Center_idd", doctor_id);
		se.putString("Centername", centername);
		se.commit();

		loadDoctors();

		// cd is used only in the row click handler, which can run only after the asynchronous load
		// has bound the list, so creating it after loadDoctors is enough.
		cd = new ConnectionDetector(getApplicationContext());

	}

	private void loadDoctors() {

		// The centre name is URL-encoded; a null centername is sent as the text "null".
		String url = "http://203.0.113.10:8081/app/Design/lab/services/MobileApp.asmx/LoadDepartment?CentreName=" + encodeQueryValue(centername);
		new HttpAsyncTaskLoadDoctorByDoctorId().execute(url);
	}

	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	private class HttpAsyncTaskLoadDoctorByDoctorId extends
			AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			showProgressDialog(AllDoctorsActivity.this, "Loading data, Keep patience!");
		}

		protected String doInBackground(String... urls) {
			return ApiCall.GET(urls[0]);
		}

		protected void onPostExecute(String result) {
			try {
				if(result.contains("[")){
					JSONParser parser = new JSONParser();
					// Only the span from the first '[' to the first ']' is parsed, so a reply like
					// "<string>[{...}]</string>" yields "[{...}]".
					Object obj = parser.parse(result.substring(result.indexOf('['), result.indexOf(']')+1));
					JSONArray array = (JSONArray)obj;
					// Gson maps the array elements to TempDoctor through getJsonArrayType, and
					// each element is then copied field by field into doctorList.
					resultList = new Gson().fromJson(array.toString(), TempDoctor.getJsonArrayType());


					for (TempDoctor temp : resultList) {
						doctorList.add(new TempDoctor(
								temp.getSubCategoryID(),
								temp.departmentname,
								temp.CentreNmae,
								temp.centreID,
								temp.departmentid));
					}

					adapter = new AllDoctorAdapter(AllDoctorsActivity.this,
							R.layout.template_doctor_profile, doctorList);

					listView.setAdapter(adapter);

					listView.setOnItemClickListener(new listclickk());

				}else{
					// A reply with no array shows the server error box, and clicking it hides the
					// box and repeats the request.
					showBaseServerErrorAlertBox(result)
							.setOnClickListener(
									new alertboxclick());
				}
			}catch (ParseException pe) {
				// Only JSON parse errors are caught here, and they end in a toast.
				System.out.println("position: " + pe.getPosition());
				System.out.println(pe);
				showToast("Could not read the doctors from the server");
			}

			// The progress dialog is hidden on both the success and the error path.
			hideProgressDialog();
		} class alertboxclick implements View.OnClickListener {
			public void onClick(View v) {
						hideBaseServerErrorAlertBox();
						loadDoctors();
			}}

		class listclickk implements AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Connectivity is checked again on each tap, before leaving the screen.
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {

					Intent i = new Intent(AllDoctorsActivity.this,
							CalendarActivity.class);
					// "doctor_id" carries the row's centre id, while "departmrnt" and
					// "departmrnt_id" carry the department name and id; a receiver must use these
					// exact keys.
					i.putExtra("doctor_id",
							doctorList.get(position).getCentreID());
					i.putExtra("departmrnt", doctorList.get(position).departmentname);
					i.putExtra("departmrnt_id", doctorList.get(position).departmentid);
					startActivity(i);

				} else {
					alert.showAlertDialog(AllDoctorsActivity.this,
							"Internet Connection Error",
							"Please connect to working Internet connection",
							false);
				}
			}

		}
	}
}
