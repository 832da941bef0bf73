/*
 * Collects patient details for an appointment made on behalf of a member and sends them to the
 * AddAppointment web service. onCreate fills the form from the start_time intent extra, the
 * "Hello" and "Detail" preferences and the profile list returned by HotNess. It also wires the
 * checkbox, the date-of-birth picker and the cancel and submit buttons. The spinner callbacks keep
 * title and selectgender current, and submit runs AddMemberTask, which validates the fields in
 * order, checks connectivity and hands an encoded GET URL to HttpAsyncTaskAddMember. That task
 * shows a progress dialog, makes the call off the UI thread, reports the outcome in a toast and
 * then closes the screen.
 */
package com.pridenor.app.lis;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddMemberActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	ProgressDialog dialog;

	EditText edittextForStates;
	AlertDialogManager alert = new AlertDialogManager();

	String[] titleList;
	String[] cityList = new String[0];
	ListView title_ListView;
	ListView relations_ListView;

	TextView countryText;
	TextView cityText;
	TextView locationText;
	TextView titleText;
	EditText nameText;
	EditText mobileText;
	EditText landlineText;
	EditText addressText;
	TextView relationsText;
	EditText ageText;

	LinearLayout titleParent;

	LinearLayout relationsParent;
	LinearLayout countryParent;
	LinearLayout cityParent;
	LinearLayout locationParent;
	LinearLayout mobileParent;
	LinearLayout mobileHeadingParent;
	Button cancle;
	ImageView confirm_button;

	EditText etname, etemail, etaddress, et_patient_type;
	EditText etremark, etDob;
	EditText ecentre, edeprt, etmobile;

	EditText txtTime, txtDate;
	String appdate;

	String day;

	CheckBox checkBox;
	Button submit;

	ArrayAdapter<String> adapter_title, adapter_gender;

	Spinner spinnerforTitle, spinnerForGender;

	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;

	String stringExtra;

	ConnectionDetector cd;
	final Context context = this;
	Boolean isInternetPresent = false;
	String[] countryList = new String[0];
	String[] locationList = new String[0];
	String[] relationsList = { "Select relation", "Father", "Mother", "Child",
			"Sister", "Brother", "Spouse", "Others" };
	String relation = "Select relation", doctor_id;
	String centerid;
	EditText bookcentre;
	/**
	 * title and selectgender hold the current spinner choices and go straight into the Title and
	 * gender query parameters; they stay empty until onItemSelected runs.
	 */
	String title = "";
	String selectgender = "";
	EditText center, depart_id;
	String depaartment_idd;
	String doctor_idd;
	String departmenttt_id;
	String mydata = null;
	String usermobile = null;
	String getemailid = null;
	String getaddress = null;
	String Dob = null;
	String loginmob;


	String formattedDate;

	/**
	 * Fixed value sent as the Centre query parameter in AddMemberTask; the centerid read from
	 * preferences is not used for that parameter.
	 */
	String centeridd="1";

	/**
	 * Preference file read in onCreate for the department id and name, the appointment date and
	 * the centre values.
	 */
	String MY_PREFS_NAME = "Hello";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_registrion);


		// Builds a title styled with the custom font, a teal colour, bold and 10% larger text, and
		// applies it to the action bar below.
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

		// The start_time extra must be present and at least five characters long, because only its
		// first five characters are shown; a value such as "09:30:00" appears as "09:30".
		stringExtra = getIntent().getStringExtra("start_time");
		String imgg = stringExtra.substring(0, 5);

		// The stored department id fills depart_id and is sent as deptid, the department name
		// fills edeprt, and the stored date fills the appointment date field.
		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		doctor_idd = prefs.getString("centername", null);
		departmenttt_id = prefs.getString("depaartment", null);
		appdate = prefs.getString("date", null);
		depaartment_idd = prefs.getString("depaartment_id", null);
		centerid = prefs.getString("centerid", null);

		cd = new ConnectionDetector(getApplicationContext());

		spinnerforTitle = (Spinner) findViewById(R.id.spinnerForTitle_rediology);

		// The title picked here is copied into title by onItemSelected.
		adapter_title = new ArrayAdapter<String>(
				this,
				R.layout.spinner_item,
				new String[] { "Mr.", "Mrs.", "Ms.", "B/O", "Miss.", "Baby.",
						"Baba.", "Dr." });
		spinnerforTitle.setAdapter(adapter_title);
		spinnerforTitle.setOnItemSelectedListener(this);

		spinnerForGender = (Spinner) findViewById(R.id.spinnerForGender_rediology);

		adapter_gender = new ArrayAdapter<String>(this,
				R.layout.spinner_item, new String[] { "Male", "Female", "Trans" });
		spinnerForGender.setAdapter(adapter_gender);
		spinnerForGender.setOnItemSelectedListener(this);

		etname = (EditText) findViewById(R.id.et_username_radiology);
		et_patient_type=(EditText)findViewById(R.id.et_patient_type);
		etmobile = (EditText) findViewById(R.id.et_usermobile_rediology);
		etemail = (EditText) findViewById(R.id.et_userEmailid_rediology);
		etaddress = (EditText) findViewById(R.id.et_userAddress_rediology);
		etremark = (EditText) findViewById(R.id.edt_comment_rediology);
		txtTime = (EditText) findViewById(R.id.txtForSetTime_rediology);
		txtDate = (EditText) findViewById(R.id.edit_appointment_date_rediology);
		etDob = (EditText) findViewById(R.id.edittextForDOB_rediology);
		checkBox = (CheckBox) findViewById(R.id.checkbox_rediology);

		depart_id = (EditText) findViewById(R.id.dep_id);
		depart_id.setText(depaartment_idd);
		ecentre = (EditText) findViewById(R.id.et_usercentre_rediology);
		edeprt = (EditText) findViewById(R.id.et_userdepartment_rediology);

		// The centre field starts with a fixed name, so its emptiness check in AddMemberTask fails
		// only if the user clears the field.
		ecentre.setText("Example Health Clinic");
		edeprt.setText(departmenttt_id);
		txtTime.setText(imgg);
		txtDate.setText(appdate);

		etDob.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				setDOB();
			}

		});
		// The mobile number saved under "Mobile" in the "Detail" preferences prefills the mobile
		// field below.
		SharedPreferences shgf = this.getSharedPreferences("Detail", Context.MODE_APPEND);
		loginmob = shgf.getString("Mobile", null);

		// Reads the stored profile. Every pass of the loop copies the same fixed positions (0 to
		// the name, 1 to the DOB, 2 to the mobile, 3 to the address, 5 to the email), so a
		// non-empty list gives the same result as a single read, and an empty list leaves mydata
		// null.
		HotNess getInfo = new HotNess(this);
		getInfo.open();
		List<String> alldata = getInfo.getData();
		for (int i = 0; i < alldata.size(); i++) {
			mydata = alldata.get(0).toString();
			getemailid = alldata.get(5).toString();
			getaddress = alldata.get(3).toString();
			Dob = alldata.get(1).toString();
			usermobile = alldata.get(2).toString();
		}

		getInfo.close();
		etmobile.setText(loginmob);

		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the box is checked and a stored profile exists, name, address, DOB and
				// email are copied into the form. When it is checked without a profile, only a
				// toast appears. Unchecking clears name, address and DOB.
				if (((CheckBox) v).isChecked() && mydata != null) {

					etname.setText(mydata);
					etaddress.setText(getaddress);
					etDob.setText(Dob);
					etemail.setText(getemailid);


				} else if (((CheckBox) v).isChecked() && mydata == null) {
					Toast toast = Toast.makeText(AddMemberActivity.this,
							"First Register Yourself", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					etname.setText("");
					etaddress.setText("");
					etDob.setText("");
				}

			}
		});
		cancle = (Button) findViewById(R.id.btn_appointcancel_re);

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		submit = (Button) findViewById(R.id.btn_appointdone_re);

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Validation and sending both happen in AddMemberTask.
				AddMemberTask();
			}
		});
	}



	/**
	 * Opens a date picker that starts at today; the chosen date is accepted only if it falls
	 * strictly before today.
	 */
	private void setDOB() {

		Calendar newCalendar = Calendar.getInstance();


		DatePickerDialog dpd = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
										  int dayOfMonth) {

						// Store the selected DOB.
						String userSelectedDob = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;


						// The picker's month is zero-based, hence the +1. For 5 Jan 1990 the
						// string is "5-1-1990", and this dd-MM-yyyy parser still reads it because
						// it accepts single digits.
						SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
						Date strDate = null;
						try {
							strDate = sdf.parse(userSelectedDob);
						} catch (ParseException e) {
							e.printStackTrace();
						}


						Calendar c = Calendar.getInstance();
						System.out.println("Current time => " + c.getTime());

						Date current_date = null;
						// Formatting today and parsing it back drops the time of day, so the
						// comparison below works by calendar date only.
						String formattedDate = sdf.format(c.getTime());
						try {
							current_date = sdf.parse(formattedDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}

						// after() is strict, so picking today shows the error. An accepted date is
						// shown as dd-MMM-yyyy, for example "05-Jan-1990", with the month name
						// taken from the default locale.
						if (current_date.after(strDate)) {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
							String str = simpleDateFormat.format(strDate);
							etDob.setText(str);
						} else {
							Toast.makeText(getApplicationContext(),
									"Invalid Date of birth",
									Toast.LENGTH_LONG).show();
						}


					}
				},
				newCalendar.get(Calendar.YEAR),
				newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

		dpd.show(getFragmentManager(), "Datepickerdialog");

	}

	private void TaskCountries() {

	}

	/**
	 * Checks the fields in a fixed order and shows a toast for the first empty one, sending
	 * nothing in that case; patient type and remarks may be left blank.
	 */
	private void AddMemberTask() {

		if (etname.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter name of patient.",
					Toast.LENGTH_LONG).show();
		} else if (etmobile.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter mobile number.",
					Toast.LENGTH_LONG).show();
		} else if (etemail.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Email_id",
					Toast.LENGTH_LONG).show();
		} else if (etaddress.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Address ",
					Toast.LENGTH_LONG).show();
		} else if (ecentre.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Centre ",
					Toast.LENGTH_LONG).show();
		} else if (edeprt.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Department ",
					Toast.LENGTH_LONG).show();
		} else if (txtTime.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Appointment Time ",
					Toast.LENGTH_LONG).show();
		} else if (txtDate.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter Appointment Date ",
					Toast.LENGTH_LONG).show();
		} else if (etDob.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), "Enter DOB ",
					Toast.LENGTH_LONG).show();
		} else {
			// Connectivity is checked only after every required field has passed.
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {

				// Each value goes through encodeQueryValue so that spaces, '&' and '=' in user
				// text cannot break the query; title and gender come from the spinner fields and
				// Centre comes from centeridd.
				String url = "http://203.0.113.10:8081/app/Design/lab/services/MobileApp.asmx/AddAppointment?"
						+ "Title="
						+ encodeQueryValue(title)
						+ "&pname="
						+ encodeQueryValue(etname.getText().toString().trim())
						+ "&DOB="
						+ encodeQueryValue(etDob.getText().toString().trim())
						+ "&mobile="
						+ encodeQueryValue(etmobile.getText().toString().trim())
						+ "&emailid="
						+ encodeQueryValue(etemail.getText().toString())
						+ "&address="
						+ encodeQueryValue(etaddress.getText().toString())
						+ "&deptid="
						+ encodeQueryValue(depart_id.getText().toString())
						+ "&deptname="
						+ encodeQueryValue(edeprt.getText().toString()) + "&date="
						+ encodeQueryValue(txtDate.getText().toString()) + "&time="
						+ encodeQueryValue(txtTime.getText().toString()) + "&gender="
						+ encodeQueryValue(selectgender) + "&Centre="
						+ encodeQueryValue(centeridd) + "&PatientType="+encodeQueryValue(et_patient_type.getText().toString())+"&Remarks="
						+ encodeQueryValue(etremark.getText().toString());

				// The request runs in the background, and its reply is handled in
				// HttpAsyncTaskAddMember.onPostExecute.
				new HttpAsyncTaskAddMember().execute(url);
			} else {
				alert.showAlertDialog(AddMemberActivity.this,
						"Internet Connection Error",
						"Please connect to working Internet connection", false);
			}
		}

	}

	/**
	 * Percent-encodes one query value as UTF-8, so "A B&C" becomes "A+B%26C". String.valueOf turns
	 * null into the text "null". UTF-8 is always supported, so the raw-text fallback is not
	 * reached in practice.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}

	/**
	 * Both spinners share this listener and are told apart by view id. A Spinner also reports its
	 * initial selection, so title and gender normally start as "Mr." and "Male".
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {

		Spinner spinner = (Spinner) parent;
		if (spinner.getId() == R.id.spinnerForGender_rediology) {

			selectgender = spinnerForGender.getItemAtPosition(position)
					.toString();

		} else if (spinner.getId() == R.id.spinnerForTitle_rediology) {

			title = spinnerforTitle.getItemAtPosition(position).toString();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class HttpAsyncTaskAddMember extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			showProgressDialog(AddMemberActivity.this, "Adding member, Keep patience!");
		}

		protected String doInBackground(String... urls) {
			return ApiCall.GET(urls[0]);
		}

		protected void onPostExecute(String result) {
			try {
				// Any response containing "AppointmentID" counts as success, and anything else
				// shows a generic error. An exception here, such as one from a null result, is
				// only printed.
				if (result.contains("AppointmentID")) {
					Toast.makeText(getApplicationContext(), "Member added successfully.",Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "Something went wrong.",Toast.LENGTH_LONG).show();
				}
			} catch (Exception pe) {
				System.out.println(pe);
			}

			// The dialog is hidden and the screen closed whatever the outcome, so the user returns
			// to the previous screen even after an error.
			hideProgressDialog();
			finish();

		}
	}
}
