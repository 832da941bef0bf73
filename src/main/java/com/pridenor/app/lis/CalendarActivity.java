/*
 * Shows a one-month booking calendar for one department at a centre. The centre name comes from
 * shared preferences and the department from the launching intent, and both go into a web request
 * whose JSON list of weekday schedules decides which dates are marked available. The response
 * flows through the inner AsyncTask, which fills the profile header, builds a map keyed by
 * weekday, asks getMonthDays for the grid cells and hands them to a CalendarAdapter. The month
 * field is the shared state: the arrow listeners move it, refreshCalendar refetches and retitles,
 * and Constants.month points at the same object for other calendar classes.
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
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenor.app.lis.calendar.CalendarAdapter;
import com.pridenor.app.lis.calendar.CalendarDays;
import com.pridenor.app.lis.calendar.Constants;
import com.pridenor.app.lis.calendar.DaysAvailable;
import com.pridenor.app.lis.calendar.GridViewScrollable;
import com.pridenor.app.lis.calendar.HeaderAdapter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CalendarActivity extends BaseActivity {
	/**
	 * First day of the month on display. onCreate sets it to day 1 and the month-step methods keep
	 * it there. Other classes read this same instance through Constants.month, so it is changed in
	 * place rather than replaced.
	 */
	public GregorianCalendar month;
	public CalendarAdapter adapter;
	public ArrayList<String> items;
	public Handler handler;
	public HeaderAdapter headerAdapter;

	RelativeLayout previous, next;
	AlertDialogManager alert = new AlertDialogManager();
	final Context context = this;
	GridViewScrollable gridview;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	ImageView profile_pic_background;
	ImageView profile_pic;
	RelativeLayout part1;
	RelativeLayout relativeLayoutProfile;
	String MY_PREFS_NAME = "Hii";
	String doctor_id, center_id, depart_id, centername, departmentname;
	ArrayList<String> event;
	ArrayList<String> date;
	ArrayList<String> desc;
	TextView name;
	TextView department;
	TextView fees;
	ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_activity);

		// The title string is empty, so each span covers zero characters and only the icon carries
		// the bar; styled title text would have to be passed to this constructor.
		SpannableString s = new SpannableString("");
		s.setSpan(new TypefaceSpan(this, "CircularStd-Book.otf"), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new ForegroundColorSpan(Color.parseColor("#0ABDA0")), 0,
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
		s.setSpan(new RelativeSizeSpan((float) 1.1), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.blallogo);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ffffff")));
		getSupportActionBar().setTitle(s);
		profile_pic = (ImageView) findViewById(R.id.img_profile);
		profile_pic_background = (ImageView) findViewById(R.id.img_profile_background);
		part1 = (RelativeLayout) findViewById(R.id.part1);
		relativeLayoutProfile = (RelativeLayout) findViewById(R.id.relative_layout_profile);

		// Centre id and name come from the "storedata" preferences and are null if never saved.
		// The department name and id come from intent extras, whose keys must match the spelling
		// the launching screen used.
		SharedPreferences sp = this.getSharedPreferences("storedata",
				Context.MODE_APPEND);
		center_id = sp.getString("Center_idd", null);
		centername = sp.getString("Centername", null);
		departmentname = getIntent().getStringExtra("departmrnt");
		depart_id = getIntent().getStringExtra("departmrnt_id");
		name = (TextView) findViewById(R.id.name);
		department = (TextView) findViewById(R.id.department);
		fees = (TextView) findViewById(R.id.fees);
		// Pinning the calendar to day 1 keeps month stepping from overflowing; for example,
		// January 31 moved one month forward would roll past February into March.
		month = (GregorianCalendar) GregorianCalendar.getInstance();
		month.set(GregorianCalendar.DAY_OF_MONTH, 1);
		Constants.month = month;

		headerAdapter = new HeaderAdapter(this);
		gridview = (GridViewScrollable) findViewById(R.id.gridview);
		cd = new ConnectionDetector(getApplicationContext());
		GridViewScrollable headerview = (GridViewScrollable) findViewById(R.id.headerview);
		headerview.setAdapter(headerAdapter);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
		previous = (RelativeLayout) findViewById(R.id.previous);
		previous.setOnClickListener(new PreviousMonthClickListener());
		// Previous starts hidden. Together with the two arrow listeners, this limits browsing to
		// the current month and the one after it.
		previous.setVisibility(View.GONE);
		next = (RelativeLayout) findViewById(R.id.next);
		next.setOnClickListener(new NextMonthClickListener());
		// Tapping the header only checks connectivity; it does not retry the request.
		part1.setOnClickListener(new InternetCheckClickListener());
		// The grid stays empty until this request completes; onPostExecute then builds it for the
		// month held in the month field.
		new HttpAsyncTaskLoadDoctorByDoctorId()
		.execute("http://203.0.113.10:8081/PRIDENOR/Design/lab/services/MobileApp.asmx/LoadCentreByCentreName?CentreName="+centername+"&DeptID="+depart_id);

	}

	/**
	 * display next month
	 */

	protected void setNextMonth() {
		// For GregorianCalendar, getActualMaximum(MONTH) is DECEMBER (11), so December 2024
		// becomes January 1, 2025. Other months just add one, and because the day stays at 1 the
		// step cannot roll over.
		if (month.get(GregorianCalendar.MONTH) == month
				.getActualMaximum(GregorianCalendar.MONTH)) {
			month.set((month.get(GregorianCalendar.YEAR) + 1),
					month.getActualMinimum(GregorianCalendar.MONTH), 1);
		} else {
			month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) + 1);
		}

	}

	/**
	 * display previous month
	 */
	protected void setPreviousMonth() {
		// This mirrors setNextMonth: January 2025 becomes December 1, 2024, and any other month
		// steps back one with the day kept at 1.
		if (month.get(GregorianCalendar.MONTH) == month
				.getActualMinimum(GregorianCalendar.MONTH)) {
			month.set((month.get(GregorianCalendar.YEAR) - 1),
					month.getActualMaximum(GregorianCalendar.MONTH), 1);
		} else {
			month.set(GregorianCalendar.MONTH,
					month.get(GregorianCalendar.MONTH) - 1);
		}
	}

	/**
	 * Returns the last day of the month before the given date as dd-MM-yyyy, by moving to day 1
	 * and subtracting one day; for example, 15-03-2024 gives 29-02-2024.
	 */
	private static String getPreviousMonthDate(Date date) {
		String requiredDate = null;
		SimpleDateFormat ft = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, -1);
		Date preMonthDate = cal.getTime();
		requiredDate = ft.format(preMonthDate);
		return requiredDate;

	}

	/**
	 * Starts a new fetch and changes the title at once. The grid is rebuilt only when the request
	 * finishes, so until then it still shows the previous month's cells.
	 */
	public void refreshCalendar() {
		TextView title = (TextView) findViewById(R.id.title);
		new HttpAsyncTaskLoadDoctorByDoctorId()
		.execute("http://203.0.113.10:8081/PRIDENOR/Design/lab/services/MobileApp.asmx/LoadCentreByCentreName?CentreName="+centername+"&DeptID="+depart_id);
		Constants.month = month;
		title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
	}

	/**
	 * month is zero-based, as in Calendar.MONTH.
	 */
	public int daysOfMonth(Integer month, Integer year) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.set(Calendar.MONTH, month);
		// Day 4 is set so that a current day of 29 to 31 cannot push a shorter month such as
		// February into March before the maximum is read. All three fields are applied together
		// when getActualMaximum recomputes.
		cal.set(Calendar.DAY_OF_MONTH, 4);
		cal.set(Calendar.YEAR, year);

		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Builds cells for a grid whose weeks start on Sunday: grey blank cells for the weekdays
	 * before day 1, then one cell per day. A day is green only if it is today or later and its
	 * weekday name is a key in daysAvailableList; past days and days without a schedule are grey.
	 */
	public List<CalendarDays> getMonthDays(Integer month, Integer year,
			Map<String, DaysAvailable> daysAvailableList) {
		List<CalendarDays> days = new ArrayList<CalendarDays>();
		GregorianCalendar cal = new GregorianCalendar();
		int monthMaxDays = daysOfMonth(month, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		// getFirstDay moves cal to day 1 of the chosen month, so cal's starting day (today) does
		// not affect the result.
		String firstDay = getFirstDay(cal);
		int offset = -1;
		switch (firstDay) {
		case "Monday":
			offset = 1;
			break;
		case "Tuesday":
			offset = 2;
			break;
		case "Wednesday":
			offset = 3;
			break;
		case "Thursday":
			offset = 4;
			break;
		case "Friday":
			offset = 5;
			break;
		case "Saturday":
			offset = 6;
			break;
		case "Sunday":
			offset = 7;
			break;
		}
		// The number of blanks equals the weekday index counted from Sunday as 0. A month starting
		// on Wednesday gets three blanks; one starting on Sunday (offset 7) matches no case and
		// gets none.
		switch (offset) {
		case 1:
			days.add(new CalendarDays("", "Grey"));
			break;
		case 2:
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			break;
		case 3:
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			break;
		case 4:
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			break;
		case 5:
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));

			break;
		case 6:
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			days.add(new CalendarDays("",  "Grey"));
			break;			
		}
		
		Calendar c = Calendar.getInstance();
		Date todaysDate = setTimeToMidnight(new Date());

		// c keeps the current time of day, so today's date is not before midnight and stays
		// selectable, while earlier dates turn grey.
		for (Integer i = 1; i <= monthMaxDays; i++) {
			c.set(year, month, i);
			if(c.getTime().before(todaysDate)){
				days.add(new CalendarDays(i.toString(), "Grey"));
			}
			else{
				// Lookup is by English weekday name, so the server's day strings must match
				// getSelectedDay's spelling and case exactly.
				if (daysAvailableList.containsKey(getSelectedDay(c))) {
					days.add(new CalendarDays(i.toString(), "Green"));
				} else {

					days.add(new CalendarDays(i.toString(), "Grey"));
				}
			}
		}
		return days;
	}

	/**
	 * helper function retrieve first day of the month of a given date
	 * 
	 * @param cal
	 *            , Calendar instance of a month
	 * @return day name of the first day this month
	 */
	public String getFirstDay(Calendar cal) {

		// This changes the caller's calendar to day 1 before reading its weekday.
		cal.set(Calendar.DAY_OF_MONTH, 1);

		// 1 = Sunday; 2=Monday..7=Saturday
		String day = "";
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case 2:
			day = "Monday";
			break;
		case 3:
			day = "Tuesday";
			break;
		case 4:
			day = "Wednesday";
			break;
		case 5:
			day = "Thursday";
			break;
		case 6:
			day = "Friday";
			break;
		case 7:
			day = "Saturday";
			break;
		case 1:
			day = "Sunday";
			break;
		}
		return day;
	}

	/**
	 * Maps cal's weekday to the English name used as the availability key. The switch covers all
	 * seven DAY_OF_WEEK values, so the result is never empty.
	 */
	public String getSelectedDay(Calendar cal) {
		String day = "";
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case 2:
			day = "Monday";
			break;
		case 3:
			day = "Tuesday";
			break;
		case 4:
			day = "Wednesday";
			break;
		case 5:
			day = "Thursday";
			break;
		case 6:
			day = "Friday";
			break;
		case 7:
			day = "Saturday";
			break;
		case 1:
			day = "Sunday";
			break;
		}
		return day;
	}
	
	/**
	 * Clears the time fields in the default time zone, so before() compares whole days.
	 */
	public static Date setTimeToMidnight(Date date) {
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);
	    calendar.set(Calendar.HOUR_OF_DAY, 0);
	    calendar.set(Calendar.MINUTE, 0);
	    calendar.set(Calendar.SECOND, 0);
	    calendar.set(Calendar.MILLISECOND, 0);
	    return calendar.getTime();
	}

/**
 * Fetches the department's schedule for the centre. Then, on the UI thread, it fills the header
 * and builds the calendar grid; both failure paths show the same retry toast.
 */
private class HttpAsyncTaskLoadDoctorByDoctorId extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog(CalendarActivity.this, "Loading data, Keep patience!");
		}

		@Override
		protected String doInBackground(String... urls) {

			// Only the first URL is used.
			return ApiCall.GET(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			try {
				JSONParser parser = new JSONParser();
				// Only the text from the first '[' through the first ']' is parsed, which strips
				// any wrapper around the array. json-simple parses it first, then Gson maps it to
				// TempDoctor objects.
				if(result.contains("[")){
				JSONArray array = (JSONArray) parser.parse(result.substring(result.indexOf('['), result
						.indexOf(']') + 1));	
				List<TempDoctor> arrayList=new Gson().fromJson(array.toString(), TempDoctor.getJsonArrayType());
				// An empty list leaves the name and department views unchanged but still builds an
				// all-grey grid.
				if (!arrayList.isEmpty()) {
					name.setText(arrayList.get(0).getDepartmentid());
					department.setText(arrayList.get(0).getDepartment());
				}
				// The profile frame and picture are sized from part1's current height; for
				// example, a 300px header gives a 260px square frame and a 240px picture. The
				// height is 0 if part1 has not been laid out yet.
				int new_Height=part1.getHeight();
				ViewGroup.LayoutParams paramsrelative = relativeLayoutProfile.getLayoutParams();
			        paramsrelative.height = new_Height-40;
			        paramsrelative.width = new_Height-40;
			        
				ViewGroup.LayoutParams params1 = profile_pic_background.getLayoutParams();
			        params1.height = new_Height-40;
			        params1.width = new_Height-40;
			        
			        ViewGroup.LayoutParams params = profile_pic.getLayoutParams();
			        params.height = new_Height-60;
			        params.width = new_Height-60;
				 profile_pic_background.setVisibility(View.VISIBLE);
				// available days keyed by day name
				Map<String, DaysAvailable> daysAvailableList=new HashMap<String, DaysAvailable>();
				// A later record for the same weekday replaces an earlier one, so each day keeps
				// only one time range.
				for(TempDoctor tempDoctor:arrayList){
					daysAvailableList.put(tempDoctor.getDay(), new DaysAvailable(tempDoctor.getDay(), tempDoctor.getStartTime(), tempDoctor.getEndTime()));
				}
				
				 List<CalendarDays> calendarDaysList=new ArrayList<CalendarDays>();
				 calendarDaysList = getMonthDays(month.get(GregorianCalendar.MONTH), month.get(GregorianCalendar.YEAR),daysAvailableList);
				adapter = new CalendarAdapter(context,calendarDaysList, doctor_id,
						center_id,departmentname, depart_id,CalendarActivity.this,month);
				gridview.setAdapter(adapter);
				
			}else{
				Toast.makeText(CalendarActivity.this, "Server not responding please retry or try after sometime.", Toast.LENGTH_LONG).show();
			}
			} catch (ParseException pe) {
				// The reported position is an offset into the extracted substring, not into the
				// whole response.
				System.out.println("position: " + pe.getPosition());
				System.out.println(pe);
				Toast.makeText(CalendarActivity.this, "Server not responding please retry or try after sometime.", Toast.LENGTH_LONG).show();
			}		
			// The dialog is hidden after both success and parse failure.
			hideProgressDialog();
		}
	}

	/**
	 * Warns only when there is no connection; a successful check shows nothing.
	 */
	class InternetCheckClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			isInternetPresent = cd.isConnectingToInternet();
			if (!isInternetPresent) {
				alert.showAlertDialog(CalendarActivity.this,
						"Internet Connection Error",
						"Please connect to working Internet connection", false);
			}
		}
	}

	/**
	 * Together with NextMonthClickListener, this shows exactly one arrow at a time, so the user
	 * moves only between the starting month and the one after it.
	 */
	class PreviousMonthClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			setPreviousMonth();
			refreshCalendar();
			next.setVisibility(View.VISIBLE);
			previous.setVisibility(View.GONE);
		}
	}

	/**
	 * show next month
	 */
	class NextMonthClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			setNextMonth();
			refreshCalendar();
			previous.setVisibility(View.VISIBLE);
			next.setVisibility(View.GONE);
		}
	}

	/**
	 * Home acts as back with a slide animation and consumes the event; other items go to the base
	 * class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean shouldCallSuper = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			shouldCallSuper = false;
			onBackPressed();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;

		default:
			break;
		}

		return shouldCallSuper ? super.onOptionsItemSelected(item) : true;
	}

}
