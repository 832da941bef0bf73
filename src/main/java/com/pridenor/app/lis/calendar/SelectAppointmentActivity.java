/*
 * Shows a grid of appointment time slots for one centre on one date, built from a LoadTimeSlot web
 * response. onCreate reads the centre, department, day and date from the launching intent, saves
 * them to shared preferences and starts background GET requests, whose results are handled on the
 * UI thread in each task's onPostExecute. The time-slot response is cut down to its first JSON
 * array and split into fixed-length slots by getSlots. Each slot is labelled Booked, Unavailable
 * or Available by looking up its start in bookedTimeSlots and blockedTimeSlots, both keyed by the
 * 12-hour strings that convert produces. A second request sizes the profile picture area.
 */
package com.pridenor.app.lis.calendar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenor.app.lis.AlertDialogManager;
import com.pridenor.app.lis.ApiCall;
import com.pridenor.app.lis.BaseActivity;
import com.pridenor.app.lis.ConnectionDetector;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.TempDoctor;
import com.pridenor.app.lis.TypefaceSpan;
import com.google.gson.Gson;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class SelectAppointmentActivity extends BaseActivity {

	
	
	TextView noRecordFoundTextView;
	AlertDialogManager alert = new AlertDialogManager();
	ImageView confirm_button,bottom;

	ProgressDialog dialog;
	ArrayList<AppointmentByDoctor> resultList;
	ArrayList<BlockTimeByDoctor> resultListt;

	/**
	 * Block entries whose block date equals app_date; the time-slot task turns each one into keys
	 * of blockedTimeSlots.
	 */
	List<BlockTimeByDoctor> allBlockedTimeSlots = new ArrayList<BlockTimeByDoctor>();
	/**
	 * Keys and values are the same "hh:mm a" start string from convert; only membership matters,
	 * and a slot matches only if its start string is exactly equal.
	 */
	Map<String, String> blockedTimeSlots = new HashMap<String, String>();
	/**
	 * Same key form as blockedTimeSlots. getSlots checks this map first, so Booked wins over
	 * Unavailable.
	 */
	Map<String, String> bookedTimeSlots = new HashMap<String, String>();

	ConnectionDetector cd;
	String button_color = "grey";
	String doctor_id, day, stringExtra, app_date,center_id,depart_idd;
	/**
	 * Set from the first TimeSlot's avg time, and only when there are blocked entries;
	 * getBlockedSlots uses it as its step.
	 */
	Integer avg_time;
	RelativeLayout next, previous;
	String startTime;
	final Context context = this;
	Boolean isInternetPresent = false;
	ImageView profile_pic;
	ImageView profile_pic_background;
	TextView name;
	TextView department;
	TextView fees;
	TextView title;
	RelativeLayout relativeLayoutProfile;
	RelativeLayout part1;
	SelectAppointmentAdapter adapter;
	GridViewScrollable gridview;
	private String sltMonth;
	String departmentttname;
	String MY_PREFS_NAME = "Hello";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_appointment_new);
		SpannableString s = new SpannableString("");
		s.setSpan(new TypefaceSpan(this,"CircularStd-Book.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new ForegroundColorSpan(Color.parseColor("#0ABDA0")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
		s.setSpan(new RelativeSizeSpan(1.1f), 0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.blallogo);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff"))); 
		getSupportActionBar().setTitle(s);
		profile_pic = (ImageView) findViewById(R.id.img_profile);
		profile_pic_background = (ImageView) findViewById(R.id.img_profile_background);
		part1 = (RelativeLayout) findViewById(R.id.part1);
		relativeLayoutProfile= (RelativeLayout) findViewById(R.id.relative_layout_profile);
		gridview = (GridViewScrollable) findViewById(R.id.gridview); 
		name = (TextView) findViewById(R.id.name);
		department = (TextView) findViewById(R.id.department);
		fees = (TextView) findViewById(R.id.fees);
		title = (TextView)findViewById(R.id.title);
		previous = (RelativeLayout) findViewById(R.id.previous);
		next = (RelativeLayout) findViewById(R.id.next);
		previous.setVisibility(View.GONE);
		next.setVisibility(View.GONE);
		noRecordFoundTextView = (TextView) findViewById(R.id.txt_no_record_found);
		bottom = (ImageView) findViewById(R.id.selectitem);

		noRecordFoundTextView.setVisibility(View.GONE);

		cd = new ConnectionDetector(getApplicationContext());

		doctor_id = getIntent().getStringExtra("doctor_id");
		departmentttname = getIntent().getStringExtra("departmentt_name");
		day = getIntent().getStringExtra("day");
		center_id = getIntent().getStringExtra("Cnter_id");
		depart_idd = getIntent().getStringExtra("departmentt_id");
		stringExtra = getIntent().getStringExtra("appDate");
		sltMonth = stringExtra;
		app_date = stringExtra;
		// app_date is shown in long form in the title, then replaced by its
		// DateTimeUtility.convertDateyyyyMMdd form. That form goes into the LoadTimeSlot query and
		// is compared with block dates and with the current yyyy-MM prefix in getSlots.
		// stringExtra keeps the raw value.
		if (app_date != null) {
			title.setText(DateTimeUtility.convertDateDDMMMMYYYY(app_date));
			app_date = DateTimeUtility.convertDateyyyyMMdd(app_date);
		}

		// The click only checks connectivity and warns when offline; it triggers no reload.
		part1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				if (!isInternetPresent) {
					alert.showAlertDialog(SelectAppointmentActivity.this, "Internet Connection Error","Please connect to working Internet connection", false);
				}
			}
		});
		TaskAppointmentByDoctor();
		TaskLoadListofBlockTimeByDoctor();
		// Both requests run asynchronously, so their results may arrive in either order.
		TaskLoadTimeSot();
		loadDoctorByDrId();
		// Saves the intent values under the keys as written, so another screen can read them back
		// from the same preferences file.
		SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
		editor.putString("centername", doctor_id);
		editor.putString("centerid", center_id);
		editor.putString("depaartment", departmentttname);
		editor.putString("depaartment_id", depart_idd);
        editor.putString("date", stringExtra); 
		editor.apply();
	}

	private void TaskAppointmentByDoctor(){      
	}

	private void TaskLoadListofBlockTimeByDoctor(){      
	}

	private void TaskLoadTimeSot(){      
		new HttpAsyncTaskLoadTimeSot()
		.execute("http://203.0.113.10:8081/Clinic/Design/lab/services/mobileapp.asmx/LoadTimeSlot?CentreID=" + center_id +"&date=" +app_date);


	}

	private void loadDoctorByDrId(){      
		new HttpAsyncTaskLoadDoctorByDoctorId()
		.execute("http://203.0.113.10:8081/Clinic/Design/lab/services/MobileApp.asmx/LoadCentreByCentreName?CentreName="+ doctor_id);
	}

	private class HttpAsyncTaskLoadTimeSot extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() { 
			// Shown before the request; onPostExecute hides it at its end, including after a
			// caught parse or interrupt exception.
			showProgressDialog(SelectAppointmentActivity.this, "Loading data, Keep patience!");
		} 

		@Override
		protected String doInBackground(String... urls) { 
			return ApiCall.GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try { 
				// The not-found check runs before the array check, so a response with both leaves
				// the screen. The dialog cannot be cancelled, and OK closes the activity.
				if (result.contains("Record Not Found")) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		  
					alertDialogBuilder
					.setMessage("Record not found for selected doctor.")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							finish(); 
						}
					});
		  
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();

				}
				else if(result.contains("[")){
					Thread.sleep(200);
					JSONParser parser = new JSONParser();
					// Keeps the text from the first '[' through the first ']', so any wrapper
					// around the JSON array is dropped before parsing.
					result = result.substring(result.indexOf('['),result.indexOf(']')+1);
					JSONArray json = (JSONArray)parser.parse(result);

					Gson gson = new Gson();   
					List<TimeSlot> arrayList =  gson.fromJson(json.toString() , TimeSlot.getJsonArrayType());
					// Blocked ranges are expanded with the step of the first returned slot. If no
					// slots came back, avg_time is null and getBlockedSlots adds nothing.
					if(allBlockedTimeSlots.size() > 0){
						avg_time = arrayList.isEmpty() ? null : Integer.valueOf(arrayList.get(0).getAvgTime());
						for(BlockTimeByDoctor tempBlockTime: allBlockedTimeSlots){
							getBlockedSlots(tempBlockTime.getFromTime(), tempBlockTime.getToTime(), avg_time);
						}
					}
					List<TimeAvailable> appointmentSlot = new ArrayList<TimeAvailable>();
					// Each returned range is split on its own avg time, and the results are
					// appended in response order.
					for(TimeSlot tempTimeSlot: arrayList){
						appointmentSlot.addAll(getSlots(tempTimeSlot.getStartTime(),tempTimeSlot.getEndTime(),Integer.parseInt(tempTimeSlot.getAvgTime())));
					}
					gridview.setExpanded(true);
					// The adapter is always built, but it is attached only when there is at least
					// one slot. Otherwise the no-record text shows, and the grid and bottom image
					// become INVISIBLE, so they keep their space.
					adapter = new SelectAppointmentAdapter(context, appointmentSlot, doctor_id,departmentttname, day, SelectAppointmentActivity.this);
					if(appointmentSlot.size()>0){	
						gridview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						noRecordFoundTextView.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						bottom.setVisibility(View.VISIBLE);
					}else{
						noRecordFoundTextView.setVisibility(View.VISIBLE);
						gridview.setVisibility(View.INVISIBLE);
						bottom.setVisibility(View.INVISIBLE);
					}
				}else{
					// Any response with neither the not-found text nor a '[' is shown to the user
					// as is.
					showToast(result);
				}
			} catch (ParseException pe) {
				System.out.println("position: " + pe.getPosition());
				System.out.println(pe);
			} catch (InterruptedException e) { 
				e.printStackTrace();
			}
			hideProgressDialog();
		}

		/**
		 * Times are read as "HH:mm" from fixed character positions. Example: start "09:00", end
		 * "10:00", step 20 gives startMin 540 and endMin 600. The loop runs i = 540, 560 and 580,
		 * giving 09:00 AM-09:20 AM, 09:20 AM-09:40 AM and 09:40 AM-10:00 AM. A step that does not
		 * divide the range evenly makes the last slot run past the end: end "10:10" also yields
		 * 10:00 AM-10:20 AM.
		 */
		public List<TimeAvailable> getSlots(String startTime, String endTime,
				Integer avgTime) { 
			Integer startMin = 60 * Integer.parseInt(startTime.substring(0, 2))
					+ Integer.parseInt(startTime.substring(3, 5));
			Integer endMin = 60 * Integer.parseInt(endTime.substring(0, 2))
					+ Integer.parseInt(endTime.substring(3, 5));
			System.out.println(startMin);
			System.out.println(endMin);

			LinkedList<TimeAvailable> availableSlots = new LinkedList<TimeAvailable>();
			// A null, zero or negative step returns an empty list, which keeps the loop below from
			// never advancing.
			if (avgTime == null || avgTime <= 0) {
				return availableSlots;
			}

			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
			SimpleDateFormat dd = new SimpleDateFormat("dd");

			String formattedTime = df.format(c.getTime());
			// Current time of day in minutes, e.g. 13:45 gives 825. Seconds are ignored.
			final int currentTimeInMinutes = (60 * Integer.parseInt(formattedTime
					.substring(0, 2)))
					+ (Integer.parseInt(formattedTime.substring(3, 5)));
			String currentDay = dd.format(c.getTime());
			for (int i = startMin; i < endMin; i = i + avgTime) {
				int j = i + avgTime;

				// Strips a leading zero from the day of month ("05" becomes "5") so it can match
				// the day extra. Later passes leave it unchanged.
				if (currentDay.substring(0, 1).contains("0")) {
					currentDay = currentDay.substring(1, 2);
				} 


				// The date counts as today only when the day of month matches day and app_date
				// starts with the current year and month. Any other date lists every slot.
				if (!currentDay.contentEquals(day) || !app_date.startsWith(new SimpleDateFormat("yyyy-MM").format(c.getTime()))) {
					System.out.println(convert(i / 60, i % 60) + " "
							+ convert(j / 60, j % 60));
					String tempStart = convert(i / 60, i % 60);
					String tempEnd = convert(j / 60, j % 60);  
					if(bookedTimeSlots.containsKey(tempStart)){
						availableSlots.add(new TimeAvailable(tempStart,tempEnd,"Booked"));
					} else if(blockedTimeSlots!=null && blockedTimeSlots.containsKey(tempStart)){
						availableSlots.add(new TimeAvailable(tempStart,tempEnd,"Unavailable"));
					} else{
						availableSlots.add(new TimeAvailable(tempStart,tempEnd,"Available"));
					}
				} else {
					// Today: only offer slots starting at least 30 minutes from now
					if (currentTimeInMinutes + 30 <= i) {
						System.out.println(convert(i / 60, i % 60) + " "
								+ convert(j / 60, j % 60));
						String tempStart = convert(i / 60, i % 60);
						String tempEnd = convert(j / 60, j % 60); 
						if(bookedTimeSlots.containsKey(tempStart)){
							availableSlots.add(new TimeAvailable(tempStart,tempEnd,"Booked"));
						} else if(blockedTimeSlots!=null && blockedTimeSlots.containsKey(tempStart)){
							availableSlots.add(new TimeAvailable(tempStart,tempEnd,"Unavailable"));
						} else{
							availableSlots.add(new TimeAvailable(tempStart,tempEnd,"Available"));
						}
					}

				}

			}
			return availableSlots;
		}
		/**
		 * Writes each start from fromTime up to, but not including, toTime, stepping by avgTime.
		 * Example: 10:00-10:30 with step 15 adds "10:00 AM" and "10:15 AM". A blocked range that
		 * starts off the slot grid produces keys that no slot start matches.
		 */
		public void getBlockedSlots(String startTime, String endTime,
				Integer avgTime) { 
			Integer startMin = 60 * Integer.parseInt(startTime.substring(0, 2))
					+ Integer.parseInt(startTime.substring(3, 5));
			Integer endMin = 60 * Integer.parseInt(endTime.substring(0, 2))
					+ Integer.parseInt(endTime.substring(3, 5));
			System.out.println(startMin);
			System.out.println(endMin);

			// Same guard as in getSlots against a non-advancing loop. Nothing is added.
			if (avgTime == null || avgTime <= 0) {
				return;
			}

			Calendar c = Calendar.getInstance();

			SimpleDateFormat dd = new SimpleDateFormat("dd");

			String currentDay = dd.format(c.getTime());

			for (int i = startMin; i < endMin; i = i + avgTime) {
				int j = i + avgTime;

				if (currentDay.substring(0, 1).contains("0")) {
					currentDay = currentDay.substring(1, 2);
				} 
 
				System.out.println(convert(i / 60, i % 60) + " "
						+ convert(j / 60, j % 60));
				String tempStart = convert(i / 60, i % 60);

				blockedTimeSlots.put(tempStart, tempStart);  
			} 
		} 
	}
	 

	/**
	 * When run, it keeps only the block entries whose block date equals app_date, so the
	 * comparison needs app_date in its converted form.
	 */
	private class HttpAsyncTaskLoadListofBlockTimeByDoctor extends AsyncTask<String, Void, String> {
		 

		@Override
		protected String doInBackground(String... urls) { 
			return ApiCall.GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try { 
				// Records are taken only when there is an array and no not-found text; otherwise
				// the list stays as it was.
				if (result.contains("[") && !result.contains("Record Not Found")) {
					JSONParser parser = new JSONParser();
					result = result.substring(result.indexOf('['),result.indexOf(']')+1);
					JSONArray json = (JSONArray)parser.parse(result);
					Gson gson = new Gson();

					resultListt = gson.fromJson(json.toString() , BlockTimeByDoctor.getJsonArrayType());
					for(BlockTimeByDoctor tempTimeSlot: resultListt){
						if(tempTimeSlot.getBlockDate().contentEquals(app_date)){
							allBlockedTimeSlots.add(tempTimeSlot);
						}
					}
				}
			} catch (ParseException pe) {
				System.out.println("position: " + pe.getPosition());
				System.out.println(pe);
			}  
		}
	}  

	private class HttpAsyncTaskLoadDoctorByDoctorId extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) { 
			return ApiCall.GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try { 
				// The doctor list is parsed, but the sizing below uses only part1's current
				// height.
				if (result.contains("[")) {
					JSONParser parser = new JSONParser();
					result = result.substring(result.indexOf('['),result.indexOf(']')+1);
					JSONArray json = (JSONArray)parser.parse(result);
					Gson gson = new Gson();
					List<TempDoctor> arrayList =  gson.fromJson(json.toString() , TempDoctor.getJsonArrayType());
					// Makes square boxes from part1's height: the container and background are 40
					// px smaller, and the picture is 60 px smaller, leaving 10 px around it.
					// Example: part1 at 200 px gives 160 and 140.
					int tempHeight = part1.getHeight();
					LayoutParams params3 = relativeLayoutProfile.getLayoutParams();
					params3.height = tempHeight - 40;
					params3.width = tempHeight - 40;
					LayoutParams params1 = profile_pic_background.getLayoutParams();
					params1.height =  tempHeight - 40; 
					params1.width =  tempHeight - 40;
					LayoutParams params2 = profile_pic.getLayoutParams();
					params2.height =  tempHeight - 60; 
					params2.width =  tempHeight - 60;
					profile_pic_background.setVisibility(View.GONE);
				}
			} catch (ParseException pe) {
				System.out.println("position: " + pe.getPosition());
				System.out.println(pe);
			}
		}
	}

	/**
	 * Converts each appointment time to the same key form getSlots looks up. Example: "14:30:00"
	 * gives 870 minutes, which becomes "02:30 PM".
	 */
	private class HttpAsyncTaskAppointmentByDoctor extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) { 
			return ApiCall.GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try { 
				if (result.contains("[")&& !result.contains("Record Not Found")) {
					JSONParser parser = new JSONParser();
					result = result.substring(result.indexOf('['),result.indexOf(']')+1);
					JSONArray json = (JSONArray)parser.parse(result);
					Gson gson = new Gson();

					resultList = gson.fromJson(json.toString() , AppointmentByDoctor.getJsonArrayType());
					for(AppointmentByDoctor tempTimeSlot: resultList){
						// Hours and minutes are read from fixed positions 0-1 and 3-4, so times
						// must be zero-padded "HH:mm".
						Integer min = 60*Integer.parseInt(tempTimeSlot.getAppointmentTime().substring(0, 2)) + Integer.parseInt(tempTimeSlot.getAppointmentTime().substring(3, 5));
						String tempStart = convert(min/60, min%60);
						bookedTimeSlots.put(tempStart, tempStart);
					}
				}
			} catch (ParseException pe) {
				System.out.println("position: " + pe.getPosition());
				System.out.println(pe);
			} 

		}

	}
	/**
	 * Formats a time of day as 12-hour "hh:mm a". The deprecated Date constructor only carries the
	 * time, since the date part is not formatted. Hours of 24 or more roll over, so convert(24, 0)
	 * gives "12:00 AM". The AM/PM text follows the default locale.
	 */
	public String convert(Integer hours, Integer minutes) {
		Format formatter = new SimpleDateFormat("hh:mm a");
		return formatter.format(new Date(0, 0, 0, hours, minutes));
	}  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home arrow acts like Back, with the slide animation applied after it.
		if(item.getItemId()==android.R.id.home){
			onBackPressed();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


}
