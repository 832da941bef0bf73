/*
 * Books a lab appointment: the screen collects patient details, an appointment date and time,
 * chosen tests and packages, and an optional prescription image, then submits them through
 * WebService.Login on a background task. Test and package names come from the server when the
 * network is up and the first-run preference flag is set. They are cached in the HotNess store on
 * each fetch; otherwise they are read back from that store. Each chosen item's text is kept in
 * arraylistForAddTests, and the amount after its last '@' is summed into txtForShowAmount. Before
 * submitting, getValueFromAdapter turns the chosen names into the comma-separated getKeys. After a
 * successful booking, a notification request is fired and a confirmation dialog returns the user
 * to the dashboard.
 */
package com.pridenor.app.lis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.Dialog.CustomAlertDialog;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.Services.WebService;
import com.pridenor.app.lis.adapter.CustomListAdapter;
import com.pridenor.app.lis.model.InvestigationPackageModel;
import com.pridenor.app.lis.model.InvestigationTestsModel;
import com.pridenor.app.lis.preference.Preferences;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for several things: the done, cancel, capture and btn1 buttons,
 * item clicks in the test autocomplete, selection in the gender and title spinners, and the
 * appointment date and time pickers. The DOB picker and the package autocomplete use separate
 * anonymous listeners.
 */
public class Makeappointment extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    EditText etname,etmobile,etemail,etaddress,etDob,etremark,bookcentre;
    EditText txtDate,txtTime;
    Button btn1,btn2;
    private int mYear,mMonth,mDay,mHour,mMinute;
    AlertDialog dialog;
    SimpleDateFormat df;


    /**
     * These strings are filled from the form in done() on the UI thread and read later by
     * SendImageToServerJsonParsor.doInBackground. selectgender is set only by onItemSelected.
     */
    String name,mobile,address,remark,appointmentdate,selectgender,
            appointmenttime,bookpackname,packprize,packkey,nameidd,pakckname,userprofile,username=null,centername,bookcentrename;
    String mob,mydate,gender,susername,suseraddress,suseremail,susermobile,userdate;

    private RadioGroup radioGroup;

    private RadioButton male,female;
     CheckBox checkBox;
    Button done,cancel,capture,setDob,setdate,settime,city_buttom_view;
    Button barraylistPackagestn3;
    LinearLayout linearLayout;
    int groupid;
    private CheckBox mode24Hours;
    /**
     * This is static so that the static getRemainingTestsValues can write to it. onCreate
     * reassigns it, so it refers to the most recently created instance's view.
     */
    static TextView txtForShowAmount;
    /**
     * location, mydata, getemailid, getaddress, Dob and usermobile are read from the HotNess
     * profile list in onCreate. The checkbox copies them into the form and location picks the
     * state spinner entry; centerbook is read from the intent extra "centernameblal".
     */
    String  centerbook=null,packname=null,location=null,mydata=null,usermobile=null,getemailid=null,getaddress=null,
            Dob=null,key,key1,packagesname;

    AutoCompleteTextView autoCompleteTextView,autoCompleteTextView1;
    Spinner spinnerForStates,spinnerForGender,spinnerPersionname,spinnerforTitle;
    EditText edittextForStates;
    ArrayAdapter<String> adapter,adapter_gender,adapter1,adapter_title,adapterrrr,adapter_bookedname;
    ArrayList arraylist;
    Map<String, String> myMap;
    List<String> testsArraylist,packageArraylist;
    private static final String TAG_OS = "bookappointment";
    private static final String TAG_STATUS = "Status";
    private static final String TAG_ITEM = "Item";
    private static final String TAG_PITEM = "Item";
    private static final String TAG_TYPEID = "typeid";
    private static final String TAG_PTYPEID = "typeid";
    TimeSlot slot;
    /**
     * Written by the upload task on its background thread and read in onPostExecute. It starts
     * false and keeps its last value if WebService.Login throws.
     */
    boolean status;
    JSONArray jsonarray=null;
    ListView listvw;
    ArrayList<String> package1;


    InvestigationTestsModel investigavionTest;
    ArrayList<InvestigationTestsModel> arraylistaddtest;
    ArrayList<InvestigationTestsModel> arraylistTests;

    InvestigationPackageModel investigavionPackage;
    ArrayList<InvestigationPackageModel> arraylistPackages;
    /**
     * Holds key/value package models from either the server or the store. It is used both for the
     * package suggestions and for mapping chosen package names back to keys in
     * getValueFromAdapter.
     */
    ArrayList<InvestigationPackageModel> arraylistaddpackage;

    Bitmap  resized;
    String image, bookcentreid;
    final Context context = this;
    Preferences pref ;

    private ProgressDialog pDialog;
    private ArrayAdapter<String> listAdapter ;
    Bundle save;
    ArrayList<String> arraylistPath;
    public static String PREF_NAME_IN = "shared123_Pref";
    FilePathGenerator filePathGenerator = new FilePathGenerator(this);
    /**
     * Accumulates a comma-separated list of item keys for the booking. It is seeded with packkey
     * when a package arrives in the intent, and CustomListAdapterIntent resets it to "" when that
     * package row is removed.
     */
    String getKeys = "";
    int convertToInt=0;


    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;

    /**
     * Display strings of every chosen test and package, newest first because items are inserted at
     * index 0. Each entry must end in '@' plus an integer amount, because the totals parse the
     * text after the last '@'.
     */
    ArrayList<String> arraylistForAddTests,arraylistForAddTests1 ;
    Intent in;
    String  cenetetnamedblal, loginmob, userloginmobile;
    ImageView imageView,imageView1;
    private Uri file;
    String stringimage;
    String imagepath;
    EditText center;
    ArrayList<String> arraylistForSaveImage;
    String firstImagePath = "",secondImagePath = "",thirdImagePath = "";
    /**
     * CAMERA_REQUEST and REQUEST_CAMERA are both 0, while SELECT_FILE is 1; onActivityResult uses
     * these codes to tell camera results from gallery results.
     */
    int CAMERA_REQUEST =0;
    int counter = 1;

    Drawable drawable;

    String datetime;
    int captureImageTime = 0;
    String formattedDate;
    String currentDate;
    int check =0;
    /**
     * mobnum is the recipient number placed in the notification request built in onPostExecute.
     */
    String patientname,patientMobile,mobnum = "5550100100";
    String email="",dob="",title="",state="";
    String filePath = "";

    String str1="",str2="",str3="",allPaths="";
    /**
     * Base64 JPEG strings joined with commas as one image argument to WebService.Login. An empty
     * slot still contributes its comma, so a single image gives "data,,".
     */
    String encodedImage1="",encodedImage2="",encodedImage3="";
    Button viewDetail,uploadpres;
    EditText uploadprescription ;
    String Save = "Uploaded successfully";
    /**
     * The DOB converted by done() from dd-MMM-yyyy to yyyy-MM-dd. If parsing fails it keeps its
     * previous value, which is null on the first attempt.
     */
    String newDobFormat;



    /**
     * Binds the views and reads centre and login data from SharedPreferences and the intent. If a
     * package was passed in, it restores the saved form and shows that package. It then builds the
     * spinners, makes the date, time and DOB fields picker-only, and loads test and package
     * suggestions from the server or the local store.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment);

        // The up arrow comes back as android.R.id.home in onOptionsItemSelected, which routes it
        // through onBackPressed so the form is saved.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Enabling the back button

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteSearchTest);
        // With a threshold of 1, suggestions appear after the first typed character.
        autoCompleteTextView.setThreshold(1);

        autoCompleteTextView1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteSearchPackage);
        autoCompleteTextView1.setThreshold(1);

        etname = (EditText) findViewById(R.id.et_username);
        etmobile = (EditText) findViewById(R.id.et_usermobile);
        etemail = (EditText) findViewById(R.id.et_userEmailid);
        etaddress = (EditText) findViewById(R.id.et_userAddress);
        etremark = (EditText) findViewById(R.id.edt_comment);
        txtTime = (EditText) findViewById(R.id.txtForSetTime);
        txtDate = (EditText) findViewById(R.id.edit_appointment_date);
        etDob = (EditText) findViewById(R.id.edittextForDOB);

        // The login mobile read here is written into etmobile further down, after any restored
        // "smobile" value, so the login number is what shows.
        SharedPreferences loginsp = getSharedPreferences("Detail", Context.MODE_APPEND);
        loginmob = loginsp.getString("Mobile", null);

        //Set center name

        bookcentre = (EditText) findViewById(R.id.book_center_name);
        Intent ccc = getIntent();
        // The centre id and name come from the launching intent. The name field is shown only when
        // a name is present, and bookcentreid is later sent with the booking.
        bookcentreid =  ccc.getStringExtra("Bookcentreid");
        bookcentrename =   ccc.getStringExtra("Bookcentrename");
            if(bookcentrename != null){
                bookcentre.setVisibility(View.VISIBLE);
                bookcentre.setText(bookcentrename);
            }

                SharedPreferences sp = getSharedPreferences("Centername", Context.MODE_APPEND);
        // "centernameblal" is the value passed as the centre argument to WebService.Login, while
        // "centername" is only displayed in the center field.
        cenetetnamedblal = sp.getString("centernameblal", null);
        centername = sp.getString("centername", null);
        userloginmobile = sp.getString("smobileno", null);

        city_buttom_view = (Button) findViewById(R.id.city_view);
        city_buttom_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Makeappointment.this, CentreActivity.class);

                startActivity(intent);

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        center = (EditText) findViewById(R.id.center_name_blala);
        center.setText(centername);

        txtForShowAmount =(TextView) findViewById(R.id.txtShowAmount);

        pref = new Preferences(this);
        listvw=(ListView) findViewById(R.id.listForShowTests);
        listvw.setVisibility(View.GONE);

        //-----------------------Package passed in the intent---------------
        Intent bookpakagesname=getIntent();
        // These extras describe a package picked on an earlier screen: its display name, its price
        // text, its key and an id.
        bookpackname =  bookpakagesname.getStringExtra("namepak");
        packprize =  bookpakagesname.getStringExtra("packprize");
        packkey =  bookpakagesname.getStringExtra("packkeyy");

        nameidd=bookpakagesname.getStringExtra("nameid");

  // With no package extra, the list gets a plain adapter and stays hidden, because it was set to
  // GONE above.
  if(bookpackname == null ) {

      adapterrrr = new ArrayAdapter<String>(Makeappointment.this, android.R.layout.simple_list_item_1, listItemsNull);
      listItemsNull.add(bookpackname);
      listvw.setAdapter(adapterrrr);
      adapterrrr.notifyDataSetChanged();

  }else{

      // Restores the values this activity saved in its private preferences. onBackPressed writes
      // sname, smobile, saddress, sdate, stime and sdob, and the view-detail button writes sname,
      // semail, saddress, sdate, stime and sdob. Each field is filled only when its stored value
      // is non-empty.
      final SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
      String name = prefs.getString("sname", null);
      if (!TextUtils.isEmpty(name)) {
          etname.setText(name);
      }

      String mob = prefs.getString("smobile", null);
      if (!TextUtils.isEmpty(mob)) {
          etmobile.setText(mob);
      }

      String mail = prefs.getString("semail", null);
      if (!TextUtils.isEmpty(mail)) {
          etemail.setText(mail);
      }

      String sadd = prefs.getString("saddress", null);
      if (!TextUtils.isEmpty(sadd)) {
          etaddress.setText(sadd);
      }

      String ssdate = prefs.getString("sdate", null);
      if (!TextUtils.isEmpty(ssdate)) {
          txtDate.setText(ssdate);
      }
      String sstime = prefs.getString("stime", null);
      if (!TextUtils.isEmpty(sstime)) {
          txtTime.setText(sstime);
      }

      String ssdob = prefs.getString("sdob", null);
      if (!TextUtils.isEmpty(ssdob)) {
          etDob.setText(ssdob);
      }

              // The passed-in package becomes the only row of listItems. Its price text is shown
              // as given (not prefixed with "Rs"), and getKeys starts with its key so the package
              // is booked even if nothing else is added.
              CustomListAdapterIntent adapterrrr = new CustomListAdapterIntent(Makeappointment.this,listItems);
              txtForShowAmount.setText(packprize);
              getKeys = packkey;
              listItems.add(bookpackname);
              listvw.setAdapter(adapterrrr);
              listvw.setVisibility(View.VISIBLE);
          // The list sits inside a scrolling parent. On finger down the parent is told not to
          // intercept, so the list can scroll itself; on finger up interception is allowed again.
          // The event is always forwarded to the list and reported as consumed.
          listvw.setOnTouchListener(new View.OnTouchListener() {
              @Override
              public boolean onTouch(View v, MotionEvent event) {

                  int action = event.getAction();
                  switch (action) {
                      case MotionEvent.ACTION_DOWN:
                          // Disallow ScrollView to intercept touch events.
                          v.getParent().requestDisallowInterceptTouchEvent(true);
                          break;

                      case MotionEvent.ACTION_UP:
                          // Allow ScrollView to intercept touch events.
                          v.getParent().requestDisallowInterceptTouchEvent(false);
                          break;
                  }

                  // Handle ListView touch events.
                  v.onTouchEvent(event);
                  return true;
              }
          });

      }

        checkBox = (CheckBox) findViewById(R.id.checkbox);

        spinnerForStates = (Spinner) findViewById(R.id.spinnerForStates);
        // "Delhi" is both the first entry and appears again in alphabetical position.
        // ArrayAdapter.getPosition returns the first equal entry, so a stored location of "Delhi"
        // selects index 0.
        adapter1 = new ArrayAdapter<String>(this,R.layout.spinner_for_statess,new String[]{"Delhi",
                "Andhra Pradesh",
                "Arunachal Pradesh",
                "Assam",
                "Bihar",
                "Chhattisgarh",
                 "Delhi",
                "Goa",
                "Gujarat",
                "Haryana",
                "Himachal Pradesh",
                "Jammu and Kashmir",
                "Jharkhand",
                "Karnataka",
                "Kerala",
                "Madhya Pradesh",
                "Maharashtra",
                "Manipur",
                "Meghalaya",
                "Mizoram",
                "Nagaland",
                "Odisha",
                "Punjab",
                "Rajasthan",
                "Sikkim",
                "Tamil Nadu",
                "Telangana",
                "Tripura",
                "Uttar Pradesh",
                "Uttarakhand",
                "West Bengal"});
        spinnerForStates.setAdapter(adapter1);
        spinnerForStates.setOnItemSelectedListener(this);

        spinnerForGender = (Spinner) findViewById(R.id.spinnerForGender);
        // A Spinner reports its initial selection to onItemSelected, so selectgender and title
        // start as "Male" and "Mr." without any user action.
        adapter_gender = new ArrayAdapter<String>(this,R.layout.spinner_item,new String[]{"Male", "Female","Trans"});
        spinnerForGender.setAdapter(adapter_gender);
        spinnerForGender.setOnItemSelectedListener(this);

        spinnerPersionname = (Spinner) findViewById(R.id.spinnerForName);
        adapter_bookedname = new ArrayAdapter<String>(this,R.layout.spinner_item,new String[]{
                "Arjun","Karan"});
        spinnerPersionname.setAdapter(adapter_bookedname);
        spinnerPersionname.setOnItemSelectedListener(this);


        spinnerforTitle = (Spinner) findViewById(R.id.spinnerForTitle);
        adapter_title = new ArrayAdapter<String>(this,R.layout.spinner_item,new String[]{"Mr.","Mrs.","Miss.","Baby.","Baba.","Dr."});
        spinnerforTitle.setAdapter(adapter_title);
        spinnerforTitle.setOnItemSelectedListener(this);


        // This checkbox decides whether setTime opens the picker in 24-hour mode; onTimeSet
        // accepts the same hours in either mode.
        mode24Hours = (CheckBox) findViewById(R.id.mode_24_hours);
        btn1 = (Button)findViewById(R.id.btn1);
        btn1.setVisibility(View.GONE);

        btn1.setOnClickListener(this);
        viewDetail =(Button)findViewById(R.id.button_vieww);
        // Starts ViewDetailPackage with the package list as an extra. It first saves the form so
        // that onCreate can restore it on a later launch that carries a package. Unlike
        // onBackPressed, it saves the email and not the mobile.
        viewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Makeappointment.this, ViewDetailPackage.class);
                intent.putExtra("packagee",arraylistaddpackage);

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("sname", etname.getText().toString());
                edit.putString("semail", etemail.getText().toString());
                edit.putString("saddress", etaddress.getText().toString());
                edit.putString("sdate",txtDate.getText().toString());
                edit.putString("stime",txtTime.getText().toString());
                edit.putString("sdob",etDob.getText().toString());
                // apply() queues an asynchronous write, and commit() then writes the same edits
                // synchronously.
                edit.apply();
                edit.commit();
                startActivity(intent);
            }
        });

        // With no key listener the date can only be set through the picker. The time is cleared
        // whenever the date is tapped, because onTimeSet judges a time against the chosen date.
        txtDate.setKeyListener(null);
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
                txtTime.setText("");
            }
        } );

        txtTime.setKeyListener(null);
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date is required first, because onTimeSet compares txtDate with today to
                // decide whether a past time of day must be rejected.
                if(TextUtils.isEmpty(txtDate.getText())){
                    Toast.makeText(getApplicationContext(),"please select appointment date", Toast.LENGTH_SHORT).show();
                }else{
                    setTime();

                }
            }
        });


        etDob.setKeyListener(null);
        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDOB();

            }
        });

        uploadpres =(Button)findViewById(R.id.btn_upload_prescription);
        uploadpres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A small chooser dialog offers camera or gallery. Either choice dismisses it and
                // later lands in onActivityResult with CAMERA_REQUEST or SELECT_FILE.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.customalertdialog_layout);
                dialog.setTitle("Select option....");

                Button camera = (Button) dialog.findViewById(R.id.btn_camera);
                Button gallery = (Button) dialog.findViewById(R.id.btn_gallery);

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        takePicture(v);
                        dialog.dismiss();
                    }
                });

                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        galleryIntent();

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });


        imageView1 = (ImageView) findViewById(R.id.appointimageView1);
        imageView1.setVisibility(View.GONE);
// Tapping the preview opens ViewImage with the path of the last camera capture. The preview starts
// hidden and deleteimage1 hides it again.
imageView1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Makeappointment.this,ViewImage.class);
        intent.putExtra("imagepath",imagepath);
        startActivity(intent);
    }
});

        // Display-only status field: it shows the camera file path or the text in Save, and cannot
        // be focused or edited.
        uploadprescription = (EditText) findViewById(R.id.upload_prescription);
        uploadprescription.setKeyListener(null);
        uploadprescription.setFocusable(false);
        uploadprescription.setClickable(false);

        done = (Button) findViewById(R.id.btn_appointdone);
        cancel = (Button) findViewById(R.id.btn_appointcancel);
        capture = (Button) findViewById(R.id.btn_appointcapture);
        done.setOnClickListener(this);
        cancel.setOnClickListener(this);
        capture.setOnClickListener(this);


        filePathGenerator.createProjectDirectory();
        filePathGenerator.createProjectTempDirectory();

        //----------GetDatefromDatabase-------
        HotNess getInfo = new HotNess(Makeappointment.this);
        getInfo.open();
        List<String> alldata = getInfo.getData();
        for (int i = 0; i < alldata.size(); i++) {

            mydata = alldata.get(0).toString();
            getemailid = alldata.get(5).toString();
            getaddress = alldata.get(3).toString();
            Dob = alldata.get(1).toString();
            usermobile = alldata.get(2).toString();

            location =  alldata.get(4).toString();

        }
        getInfo.close();


        // Selects the stored state in the spinner. A location not in the list gives position -1
        // from getPosition.
        if(location != null && !location.equals("")){

            int spinnerPostion = adapter1.getPosition(location);
            spinnerForStates.setSelection(spinnerPostion);

        }
        etmobile.setText(loginmob);


        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checking the box copies the registered profile into the form. Unchecking clears
                // name, address and DOB but leaves the email as it is.
                if (((CheckBox) v).isChecked()) {

                    etname.setText(mydata);
                    etaddress.setText(getaddress);
                    etDob.setText(Dob);

                    etemail.setText(getemailid);

                } else if(((CheckBox) v).isChecked() && mydata == null){

                    Toast toast=Toast.makeText(Makeappointment.this,
                            "First Register Yourself",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else{
                    etname.setText("");
                    etaddress.setText("");
                    etDob.setText("");

                }

            }

        });

        Intent ii = getIntent();
        centerbook =  ii.getStringExtra("centernameblal");


        arraylistForAddTests = new ArrayList<String>();
        arraylistForAddTests.clear();

        arraylistForAddTests1 = new ArrayList<String>();
        arraylistForAddTests1.clear();


        arraylistPath = new ArrayList<String>();
        arraylistPath.clear();


        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // The server is queried only when a connection exists and the first-run flag is still set.
        // The package task clears the flag in every onPostExecute, and loadLabTest clears it on a
        // successful response, so later launches usually take the store branch.
        if (netInfo != null && netInfo.isConnectedOrConnecting() && pref.getSearchRunOneTime()) {

            new autoCompletePackageJsonParsor().execute();

            loadLabTest();

        }

        else {

            // database
            HotNess entry1 = new HotNess(Makeappointment.this);
            entry1.open();

            arraylistaddpackage = new ArrayList<InvestigationPackageModel>();
            arraylistaddpackage.clear();
            arraylistaddpackage = entry1.getInvestigationPackages();
            entry1.close();
            package1 = new ArrayList<String>();
            package1.clear();
            for (int q = 0; q < arraylistaddpackage.size(); q++) {

                String value = arraylistaddpackage.get(q).getValue().toString();
                package1.add(value);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Makeappointment.this, R.layout.spinner_item, package1);
            autoCompleteTextView1.setAdapter(adapter);
            // A suggestion counts only if the text exactly equals a known package name. A repeat
            // pick is rejected with a toast; a new one is inserted at the front of
            // arraylistForAddTests, the list is rebound to CustomListAdapterPackagee, and the
            // total is recomputed by getTestsValue.
            autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String packages = autoCompleteTextView1.getText().toString();

                    if (packages.length() > 0) {

                        //Date from database
                        HotNess entry1 = new HotNess(Makeappointment.this);
                        entry1.open();
                        arraylistPackages = new ArrayList<InvestigationPackageModel>();
                        arraylistPackages.clear();
                        arraylistPackages = entry1.getInvestigationPackages();
                        entry1.close();
                        test1 = new ArrayList<String>();
                        test1.clear();
                        for (int q = 0; q < arraylistaddpackage.size(); q++) {

                            String value = arraylistaddpackage.get(q).getValue().toString();
                            test1.add(value);

                        }

                        for (int i = 0; i < test1.size(); i++) {

                            if (packages.equals(test1.get(i).toString())) {

                                if (arraylistForAddTests.contains(packages)) {

                                    Toast.makeText(Makeappointment.this, "You Have Already Selected", Toast.LENGTH_SHORT).show();
                                    autoCompleteTextView1.setText("");
                                    return;
                                } else {
                                    arraylistForAddTests.add(0, packages);
                                    Toast.makeText(Makeappointment.this, "Package SuccessFully Added", Toast.LENGTH_SHORT).show();
                                autoCompleteTextView1.setText("");
                                    CustomListAdapterPackagee adapter = new CustomListAdapterPackagee(Makeappointment.this,arraylistForAddTests);
                                    listvw.setAdapter(adapter);
                                    listvw.setVisibility(View.VISIBLE);

                                    getTestsValue();
                                    listvw.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {

                                            int action = event.getAction();
                                            switch (action) {
                                                case MotionEvent.ACTION_DOWN:
                                                    // Disallow ScrollView to intercept touch events.
                                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                                    break;

                                                case MotionEvent.ACTION_UP:
                                                    // Allow ScrollView to intercept touch events.
                                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                                    break;
                                            }

                                            // Handle ListView touch events.
                                            v.onTouchEvent(event);
                                            return true;
                                        }
                                    });
                                }

                            }

                        }

                    }


                }
            });


            //database--
            HotNess entry = new HotNess(Makeappointment.this);
            entry.open();

            arraylistaddtest = new ArrayList<InvestigationTestsModel>();
            arraylistaddtest.clear();
            arraylistaddtest = entry.getInvestigationTests();
            entry.close();
            test1 = new ArrayList<String>();
            test1.clear();

            for (int q = 0; q < arraylistaddtest.size(); q++) {

                String value = arraylistaddtest.get(q).getValue().toString();
                test1.add(value);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, test1);
            autoCompleteTextView.setAdapter(adapter2);
            autoCompleteTextView.setOnItemClickListener(this);


        }





    }

    /**
     * Opens a chooser for any image content. The result returns with request code SELECT_FILE and
     * is decoded in onSelectFromGalleryResult.
     */
    private void galleryIntent()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
    }

    /**
     * A camera result (code 0) shows the capture path and encodes the file saved at imagepath. A
     * gallery result (code 1) decodes the returned content URI. Cancelled results are ignored in
     * both cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==CAMERA_REQUEST){

            if(resultCode == RESULT_OK) {

                uploadprescription.setText(imagepath);
                convertToBase64();

            }

        }

       else if (requestCode == SELECT_FILE) {

            if(resultCode == RESULT_OK)
            onSelectFromGalleryResult(data);

        }
    }


    /**
     * Decodes the chosen image at full size and stores it as JPEG quality 100 Base64 in
     * encodedImage1, replacing any camera image. It returns without changing anything when there
     * is no data or the decode fails.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm=null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (bm == null) {
            return;
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        byte[] ba = bao.toByteArray();
        encodedImage1 = Base64.encodeToString(ba, Base64.DEFAULT);
        System.out.print(encodedImage1);


        Bitmap resized = Bitmap.createScaledBitmap(bm,960,730,false );
            uploadprescription.setText(Save);


    }




    /**
     * The camera app writes the photo to the file chosen here. The path is kept in imagepath so
     * that convertToBase64 can read it once onActivityResult reports success.
     */
    private void takePicture( View v ) {

            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        file = Uri.fromFile(getOutputMediaFile());
        imagepath = file.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Builds a path under the public Pictures directory in a "CameraDemo" folder and returns null
     * if that folder cannot be created. The timestamp has one-second resolution, so two captures
     * within the same second get the same file name.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "CameraDemo");
        File mediaFile;
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("CameraDemo", "failed to create directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_"+ timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Decodes the captured file with inSampleSize 2, which halves width and height; a 4000x3000
     * photo decodes as 2000x1500. inJustDecodeBounds is reset to false before decoding, so pixels
     * are actually loaded. The sampled bitmap is compressed at JPEG quality 80 and stored as
     * Base64 in encodedImage1.
     */
    private void convertToBase64(){

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap bmp = BitmapFactory.decodeFile(imagepath, options);
        Bitmap resized = Bitmap.createScaledBitmap(bmp,960,730,false );

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();

         encodedImage1 = Base64.encodeToString(byteArray, Base64.DEFAULT);

        System.out.print(encodedImage1);

    }

    //Set DOB----
    private void setDOB(){

        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                String userSelectedDob = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;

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
                String formattedDate = sdf.format(c.getTime());
                try {
                    current_date = sdf.parse(formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (current_date.after(strDate) ) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    String str = simpleDateFormat.format(strDate);
                    etDob.setText(str);
                } else {

                    Toast.makeText(getApplicationContext(), "Invalid Date of birth", Toast.LENGTH_LONG).show();
                }

            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        dpd.show(getFragmentManager(), "Datepickerdialog");
    }


    /**
     * Fetches the test list with a Volley GET while a non-cancellable progress dialog blocks the
     * screen. The response must be a JSON array of objects with "typeid" and "Item". Each test is
     * written to the store and kept in arraylistaddtest. If parsing fails partway, the items read
     * so far remain.
     */
    private void loadLabTest(){
        String JSON_URL =
                IPAddressForProApp.IpAddress + "/proapp/json.aspx?cmd=investigation";
        final ProgressDialog loading = ProgressDialog.show(this, "Loading Investigation", "Please keep patience...", false, false);

        StringRequest stringRequest = new StringRequest(JSON_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        arraylistaddtest = new ArrayList<InvestigationTestsModel>();
                        arraylistaddtest.clear();

                        if (response != null) {
                            try {

                                JSONArray jsonarray = new JSONArray(response);


                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject c = jsonarray.getJSONObject(i);

                                    investigavionTest = new InvestigationTestsModel();
                                    investigavionTest.setKey(c.getString("typeid"));
                                    investigavionTest.setValue(c.getString("Item"));


                                    // Store the test in the local database
                                    HotNess entry1 = new HotNess(Makeappointment.this);
                                    entry1.open();
                                    entry1.putInvestigationTests(investigavionTest);
                                    entry1.close();

                                    arraylistaddtest.add(investigavionTest);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.e("ServiceHandler", "Couldn't get any data from the url");
                        }

                        if (loading.isShowing()) {
                            loading.dismiss();
                        }

                        // Suggestions are the test display strings in server order, and picking
                        // one goes to onItemClick.
                        testsArraylist = new ArrayList<String>();
                        testsArraylist.clear();
                        for (int i = 0; i < arraylistaddtest.size(); i++) {

                            String values = arraylistaddtest.get(i).getValue().toString();
                            testsArraylist.add(values);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Makeappointment.this, R.layout.spinner_item, testsArraylist);
                        autoCompleteTextView.setAdapter(adapter);
                        // The first-run flag is cleared on any successful HTTP response, even when
                        // the body did not parse; the error listener below leaves it untouched.
                        pref.setSearchRunOneTime(false);
                        autoCompleteTextView.setOnItemClickListener(Makeappointment.this);




                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Toast.makeText(Makeappointment.this, error.getMessage() != null ? error.getMessage() : "Investigations could not be loaded, please try again", Toast.LENGTH_LONG).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fills the date field with today in dd-MM-yyyy, the same pattern onDateSet writes and
     * onTimeSet compares against.
     */
    public void getCurrentDate(){
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+c.getTime());

        df = new SimpleDateFormat("dd-MM-yyyy");
        currentDate = df.format(c.getTime());
        txtDate.setText(currentDate);
    }
    /**
     * Formats the current time as "hh:mmaa" (for example "09:05AM" in an English locale), the
     * shape the upload task parses.
     */
    public void getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "hh:mmaa");
        String formattedDate = dateFormat.format(new Date()).toString();
        Log.i("wwwwww", formattedDate);
        txtTime.setText(formattedDate);
    }


    boolean emailMsg;
  boolean  mobileMsg;

    /**
     * Reads the form and requires DOB, date and time to be non-blank; name and address are not
     * checked. It converts the DOB, for example "05-Mar-<year>" to "<year>-03-05". With a
     * connection it starts the upload when the mobile number is valid and the email is either
     * empty or valid. Without a connection it shows an alert.
     */
    public void done(){

        name = etname.getText().toString();
        mobile = etmobile.getText().toString().trim();

        email= etemail.getText().toString();
        address = etaddress.getText().toString();
        dob = etDob.getText().toString();
        remark = etremark.getText().toString();
        appointmentdate = txtDate.getText().toString();
        appointmenttime = txtTime.getText().toString();


        if( dob.trim().length() <= 0||  appointmentdate.trim().length() <=0 ||  appointmenttime.trim().length() <= 0 ) {


            Toast.makeText(getApplicationContext(),"Please fill all fields ", Toast.LENGTH_SHORT).show();

        }
        else{

            SimpleDateFormat dtformat = new SimpleDateFormat("dd-MMM-yyyy");
            try {
                Date parseTime = dtformat.parse(dob);
                SimpleDateFormat dtformat1 = new SimpleDateFormat("yyyy-MM-dd");
                newDobFormat = dtformat1.format(parseTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            //Validate mobile and emailid

            mobileMsg = isValidPhoneNumber(mobile);
            emailMsg = isValidEmail(email);

            ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnectedOrConnecting()) {

                // The four checks only produce toasts. The two submit branches below depend on
                // opposite email-length conditions, so at most one upload task starts per call.
                if(mobile.length()>0 &&!mobileMsg){

                    Toast.makeText(getApplicationContext(),"Please put correct mobile no.", Toast.LENGTH_SHORT).show();
                }
                if(mobile.length() <= 0){
                    Toast.makeText(getApplicationContext(),"Please put mobile no.", Toast.LENGTH_SHORT).show();
                }
                if(email.length()>0&&!emailMsg ){
                    Toast.makeText(getApplicationContext(),"Please put correct emailid", Toast.LENGTH_SHORT).show();
                }

                if(email.length() > 0 &&mobileMsg && emailMsg) {

                    String userdate = txtDate.getText().toString();
                    String usertime = txtTime.getText().toString();
                             new SendImageToServerJsonParsor().execute(userdate, usertime);
                }

                if(email.length() <= 0 &&mobileMsg) {

                    String userdate = txtDate.getText().toString();
                    String usertime = txtTime.getText().toString();

                             new SendImageToServerJsonParsor().execute(userdate, usertime);
                }

            }
            else {
                String setTitle = "Alert Message";
                String setMessage = "Please connect to Internet!!!";
                CustomAlertDialog cad = new CustomAlertDialog();
                cad.alretdialog(this, setTitle, setMessage);

            }

        }

    }



    /**
     * Accepts exactly 10 characters that also match Patterns.PHONE. "0123456789" passes, while
     * "+910123456789" fails on length before the pattern is tried.
     */
    public boolean isValidPhoneNumber(CharSequence phoneNumber)

    {

        if (phoneNumber.length() >= 10 && phoneNumber.length()<=10 && !TextUtils.isEmpty(phoneNumber)) {

            if (!Patterns.PHONE.matcher(phoneNumber).matches())
                return false;

            else

                return true;

        }

        return false;

    }


    /**
     * An empty address counts as invalid, which is why done() tests the email length separately
     * before treating a false result as an error.
     */
    public  boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }



    /**
     * Closes the screen without saving the form, unlike onBackPressed.
     */
    public void  cancel(){
       finish();

    }

    /**
     * Launches the camera without EXTRA_OUTPUT, so its result still arrives under CAMERA_REQUEST
     * and is encoded from whatever path imagepath holds.
     */
    public void capture(){
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent,  CAMERA_REQUEST  );
    }

    /**
     * The picker opens on today, and its result comes back through this activity's onDateSet.
     */
    public void setDate(){
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now. get(Calendar. DAY_OF_MONTH) // Initial day selection
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }
    public String selectedDate;

    /**
     * Builds "d-M-yyyy" from the picker, where monthOfYear is zero-based, and compares it with
     * today at midnight. Dates before today are refused; today is accepted because a date is not
     * after itself. Day 7 and month index 3 give "7-4-<year>", stored as "07-04-<year>".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

         userdate = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;

        Log.i("TAG", "Selected Date" + userdate );


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date strDate = null;
        try {
            strDate = sdf.parse(userdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       selectedDate =  new SimpleDateFormat("dd-MM-yyyy").format(strDate);

        System.out.println(selectedDate);


        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        Date current_date = null;
        formattedDate = sdf.format(c.getTime());
        try {
                current_date = sdf.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (current_date.after(strDate) ) {

            Toast.makeText(getApplicationContext(), "Please choose future date and time", Toast.LENGTH_LONG).show();


        } else {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String str = simpleDateFormat.format(strDate);

            txtDate.setText(str);

        }


         }

    /**
     * The picker opens on the current hour and minute, in 24-hour mode when mode24Hours is
     * checked.
     */
    public void setTime(){
        Calendar now = Calendar.getInstance();

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                mode24Hours.isChecked()
        );


        tpd.show(getFragmentManager(), "Timepickerdialog");

    }

    /**
     * Accepts hours 7 to 18 and rejects hours 0 to 6 and 19 to 23. Hours 13 to 18 become "hh:mm"
     * plus "PM", so 13:30 gives "01:30PM"; hours 7 to 11 get "AM", so 9:05 gives "09:05AM". When
     * the chosen date is today, these times must also be strictly later than now.
     */
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "HH:mm");
        // Both times are parsed back from HH:mm, so they fall on the same base day and after()
        // compares only the time of day. A time in the current minute counts as not later.
        String currenttime = dateFormat.format(new Date()).toString();

        Date time1 = null;
        try {
            time1 = dateFormat.parse(currenttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date time2 = null;


        // The date text is compared with today's date in the same dd-MM-yyyy pattern that
        // onDateSet writes, so the check works only for dates set through that picker.
        if(txtDate.getText().toString().equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()))) {

            if (hourOfDay > 12) {

                if (hourOfDay > 12 && hourOfDay < 19) {
                    int hour = hourOfDay - 12;
                    String am_pm = "PM";

                    String selectedtime = hourOfDay + ":" + minute;

                    try {
                        time2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String sdate = new SimpleDateFormat("hh:mm").format(time2);
                    if (time2.after(time1)) {
                        System.out.println("date2 is Greater than my date1");

                        txtTime.setText(sdate +am_pm);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please choose future time", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();

                }
            }

            // Hour 12 is written directly as "12:" plus the unpadded minute and "PM" (minute 5
            // gives "12:5PM"), without the comparison to the current time.
            if (hourOfDay == 12) {
                int hour = hourOfDay;
                String am_pm = "PM";

                txtTime.setText(hour + ":" + minute + am_pm);
            }

            //--- Before noon -----
            if (hourOfDay < 12) {

                if (hourOfDay < 12 && hourOfDay > 6) {
                    int hour = hourOfDay;
                    String am_pm = "AM";

                    String selectedtime = hour + ":" + minute;

                    try {
                        time2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String sdate = new SimpleDateFormat("hh:mm").format(time2);

                    if (time2.after(time1)) {
                        System.out.println("date2 is Greater than my date1");
                        txtTime.setText(sdate +am_pm);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Please choose future time", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();
                }

            }

        } else {


            // For a future date the same hour windows apply, but any minute is accepted because no
            // comparison with the current time is made.
            if (hourOfDay > 12) {

                if (hourOfDay > 12 && hourOfDay < 19) {
                    int hour = hourOfDay - 12;
                    String am_pm = "PM";

                    String selectedtime = hourOfDay + ":" + minute;

                    try {
                        time2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String sdate = new SimpleDateFormat("hh:mm").format(time2);


                        txtTime.setText(sdate + am_pm);

                } else {
                    Toast.makeText(getApplicationContext(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();

                }
            }

            if (hourOfDay == 12) {
                int hour = hourOfDay;
                String am_pm = "PM";

                txtTime.setText(hour + ":" + minute + am_pm);
            }

            //--- Before noon -----
            if (hourOfDay < 12) {

                if (hourOfDay < 12 && hourOfDay > 6) {
                    int hour = hourOfDay;
                    String am_pm = "AM";

                    String selectedtime = hour + ":" + minute;

                    try {
                        time2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String sdate = new SimpleDateFormat("hh:mm").format(time2);

                        txtTime.setText(sdate + am_pm);

                } else {
                    Toast.makeText(getApplicationContext(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();
                }

            }



        }
    }

    //SetImagePath
    public void setFirstImagePath(String path1){

        firstImagePath = path1;
    }
    /**
     * These three path slots are plain holders; nothing in this class reads them during upload.
     */
    public String getFirstImagePath(){
        return firstImagePath;
    }

    public void setSecondImagePath(String path2){

        secondImagePath = path2;
    }
    public String getSecondImagePath(){
        return secondImagePath;
    }

    public void setThirdImagePath(String path3){

        thirdImagePath = path3;
    }
    public String getThirdImagePath(){
        return thirdImagePath;
    }


    /**
     * Rebuilds getKeys from the current selections. It starts with packkey and a comma when the
     * intent package row still exists, then adds keys of tests whose names match the selections,
     * then keys of matching packages. With selections ["Lipid@500","CBC@250"] as tests keyed 12
     * and 7, it yields "12,7," with the trailing comma. Any exception is printed and leaves
     * whatever was built so far.
     */
    public void getValueFromAdapter() {

        try {

            getKeys = listItems.contains(bookpackname) ? packkey + "," : "";

            //Get Values From Tests
            for (int j = 0; j < arraylistForAddTests.size(); j++) {

                String getItemFromList = arraylistForAddTests.get(j);

                for (int q = 0; q < arraylistaddtest.size(); q++) {

                    if (getItemFromList.equals(arraylistaddtest.get(q).getValue().toString())) {
                        key = arraylistaddtest.get(q).getKey().toString();
                        getKeys = getKeys + key + ",";

                    }
                }
            }

            //Get Values From Packages

            for (int j = 0; j < arraylistForAddTests.size(); j++) {

                String getItemFromList = arraylistForAddTests.get(j);

                for (int q = 0; q < arraylistaddpackage.size(); q++) {

                    if (getItemFromList.equals(arraylistaddpackage.get(q).getValue().toString())) {
                        key1 = arraylistaddpackage.get(q).getKey().toString();
                        getKeys = getKeys + key1 + ",";

                    }
                }
            }
            System.out.print(getKeys);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //------------------Send to server------------------------------
    private class SendImageToServerJsonParsor extends AsyncTask<String, Void, Void>
    {

        /**
         * The dialog is stored in the activity field and cannot be cancelled, which blocks further
         * taps until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(Makeappointment.this);
            pDialog.setMessage("Please wait a moment ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();



        }


        /**
         * params carry the date text as dd-MM-yyyy and the time text as hh:mm plus AM/PM. They are
         * parsed together with Locale.ENGLISH so the markers are read regardless of device
         * language, then reformatted to 24-hour time. "07-04-<year> 01:30PM" becomes "<year>-04-07
         * 13:30". On a parse failure datetime keeps its previous value.
         */
        @Override
        protected Void doInBackground(String... params) {

            String userdate =params[0];
            String  usertime =params[1];

            SimpleDateFormat dtformat = new SimpleDateFormat("dd-MM-yyyy hh:mmaa", Locale.ENGLISH);
            Date myTime = new Date();
            try {
                Date parseTime = dtformat.parse(userdate + " " + usertime);
                SimpleDateFormat dtformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                datetime = dtformat1.format(parseTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {

                // The form values read here were captured in done() before execute. The image
                // argument always contains two commas. Any exception leaves status at its prior
                // value, so onPostExecute then reports failure or success accordingly.
                status = WebService.Login(title,name,newDobFormat,address,selectgender,mobile,email,cenetetnamedblal,
                        datetime,getKeys,(encodedImage1+","+encodedImage2+","+encodedImage3),remark,bookcentreid);

            }
            catch(Exception ex )
            {
                ex.printStackTrace();
            }

            return null;
        }

        /**
         * On success, it builds a notification text naming the patient and mobile from the form,
         * URL-encodes it as UTF-8 into the request URL, fires it through RequestTask without
         * waiting, and shows the confirmation. If encoding throws, the empty url is requested
         * instead.
         */
        @Override
        protected void onPostExecute(Void result) {
            pDialog.dismiss();

            if(status){

                String url = "";
                patientname = etname.getText().toString();
                patientMobile = etmobile.getText().toString();

                String s="Dear Team "+patientname+" has booked new Appointment. Please call him on "+patientMobile+" to confirm the Appointment.";
                try
                {
                    String s1=URLEncoder.encode(s,"UTF-8");
                    url = "http://203.0.113.10/smpp/sendsms?username=SMS_USERNAME&password=SMS_PASSWORD&to="+mobnum+"&from=SENDER_ID&text="+s1;
                }
                catch(Exception ee)
                {
                }

                new RequestTask().execute(url);

                alretdialog();
         } else {
                Toast.makeText(getApplicationContext(), "Appointment could not be booked, please try again", Toast.LENGTH_LONG).show();
         }
        }
    }



    /**
     * Performs one GET through HttpHandler off the UI thread and only logs the response; nothing
     * else depends on it.
     */
    class RequestTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... uri) {


            HttpHandler httpHandler = new HttpHandler();
            String jsonStr = null;
            jsonStr = httpHandler.makeServiceCall(uri[0]);

            return jsonStr;
        }

        @Override

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("app", String.valueOf(result));

        }
    }



    /**
     * Sends a GET through a new Volley queue, logs the response and shows the error message in a
     * toast.
     */
    private void sendConformationMsg(String url){

        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("app", response);



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Makeappointment.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * The dialog cannot be dismissed without pressing OK. OK opens DashBoard_home and finishes
     * this activity, so back does not return to the submitted form.
     */
    protected void alretdialog() {


        AlertDialog.Builder mybulider = new AlertDialog.Builder(this);
        mybulider.setCancelable(false);
        mybulider.setTitle("Confirmation");

        mybulider.setMessage("Appointment has been requested. You will receive the confirmation call soon. In case of Emergency call our helpline: 5550100100");

        mybulider.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                  Intent in = new Intent(Makeappointment.this, DashBoard_home.class);

                  startActivity(in);
                finish();

            }

        });

        AlertDialog ad = mybulider.create();

        ad.show();

    }




    @Override
    public void onClick(View v) {
        // Routes button clicks by view id. The capture button only shows a limit toast once
        // captureImageTime reaches 2. Done rebuilds the keys only when something was selected, so
        // with no selections getKeys keeps the intent package key or "".
        switch(v.getId()){

            case R.id.btn1:
                 deleteimage1();
                break;

            case R.id.btn_appointcapture:

                if(captureImageTime >= 2){

                    Toast.makeText(getApplicationContext(),"You can captured only three images", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_appointdone:
                if(arraylistForAddTests.size()>0){

                    getValueFromAdapter();

                }

                done();
                break;
            case R.id.btn_appointcancel:
                cancel();
                break;
        }
    }


    /**
     * Clearing encodedImage1 makes the next upload send an empty first image slot.
     */
    public void deleteimage1(){
        imageView1.setVisibility(View.GONE);
        encodedImage1 ="";
        btn1.setVisibility(View.GONE);

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles a click on a test suggestion. It reloads the tests from the store and accepts the
     * text only if it exactly equals a stored test name. A repeat pick is refused; a new one goes
     * to the front of arraylistForAddTests, the list is rebound to CustomListAdapter, and the
     * total is recomputed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String tests =autoCompleteTextView.getText().toString();

        if(tests.length()>0) {

            //Date from database
            HotNess entry = new HotNess(Makeappointment.this);
            entry.open();
            arraylistTests = new ArrayList<InvestigationTestsModel>();
            arraylistTests.clear();
            arraylistTests = entry.getInvestigationTests();

            //---Add Test in Listvw
            //if User search test from autocomplet .....
            arraylistaddtest = new ArrayList<InvestigationTestsModel>();
            arraylistaddtest.clear();
            arraylistaddtest = entry.getInvestigationTests();

            entry.close();
            test = new ArrayList<String>();
            test.clear();

            for (int q = 0; q < arraylistaddtest.size(); q++) {

                String value = arraylistaddtest.get(q).getValue().toString();
                test.add(value);
            }


            for (int i = 0; i < test.size(); i++) {

                if (tests.equals(test.get(i).toString())) {

                    if (arraylistForAddTests.contains(tests)) {

                        Toast.makeText(Makeappointment.this, "You Have Already Selected", Toast.LENGTH_SHORT).show();
                        autoCompleteTextView.setText("");
                        return;
                    } else {
                        arraylistForAddTests.add(0, tests);
                        Toast.makeText(Makeappointment.this, "Test SuccessFully Added", Toast.LENGTH_SHORT).show();
                        autoCompleteTextView.setText("");
                        CustomListAdapter adapter = new CustomListAdapter(Makeappointment.this, arraylistForAddTests);
                        listvw.setAdapter(adapter);
                        listvw.setVisibility(View.VISIBLE);

                        //For getTests Value
                        getTestsValue();

                        listvw.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Disallow ScrollView to intercept touch events.
                                        v.getParent().requestDisallowInterceptTouchEvent(true);
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        // Allow ScrollView to intercept touch events.
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                        break;
                                }

                                // Handle ListView touch events.
                                v.onTouchEvent(event);
                                return true;
                            }
                        });
                    }
                }
            }


        }

    }
    /**
     * Field initializers run at construction, before onCreate, so this list is ready when onCreate
     * adds the intent package even though it is declared here. It only ever holds that one package
     * name.
     */
    ArrayList<String> listItems=new ArrayList<String>();
    ArrayList<String> listItemsNull=new ArrayList<String>();
    ArrayList<String> test;
    ArrayList<String> test1;

    /**
     * Only the gender and title spinners are read; a selection in the state or name spinner
     * changes nothing here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Spinner spinner = (Spinner) parent;

        if(spinner.getId() == R.id.spinnerForGender)
        {

            selectgender = spinnerForGender.getItemAtPosition(position).toString();



        }

        else if(spinner.getId() == R.id.spinnerForTitle)
        {

            title = spinnerforTitle.getItemAtPosition(position).toString();

        }


    }



    /**
     * Background loader for packages. It fetches the JSON array with ServiceHandler GET, writes
     * each package to the store, and collects them in arraylistaddpackage. It then binds the
     * package autocomplete on the UI thread and clears the first-run flag.
     */
    private class autoCompletePackageJsonParsor extends AsyncTask<Void, Void, Void> {

        // Show Progress bar before downloading JSON
        private ProgressDialog pDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Makeappointment.this);
            pDialog.setMessage("Keep patience packages loading...  ");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        // Get JSON code
        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            String url = IPAddressForProApp.IpAddress + "/proapp/json.aspx?cmd=package";
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
            // The list is replaced on the background thread, and onPostExecute reads it only after
            // doInBackground has finished.
            arraylistaddpackage = new ArrayList<InvestigationPackageModel>();
            arraylistaddpackage.clear();

            if (jsonStr != null) {

                try {

                    jsonarray = new JSONArray(jsonStr);


                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject c = jsonarray.getJSONObject(i);

                        investigavionPackage = new InvestigationPackageModel();
                        investigavionPackage.setKey(c.getString("typeid"));
                        investigavionPackage.setValue(c.getString("Item"));

                        // Store the package in the local database
                        HotNess entry1 = new HotNess(Makeappointment.this);
                        entry1.open();
                        entry1.putInvestigationTestPackage(investigavionPackage);
                        entry1.close();

                        arraylistaddpackage.add(investigavionPackage);



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
                return null;
            }




        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog after receiving data from API
            if (pDialog.isShowing())
                pDialog.dismiss();

            packageArraylist = new ArrayList<String>();
            packageArraylist.clear();
            for (int i = 0; i < arraylistaddpackage.size(); i++) {

                String values = arraylistaddpackage.get(i).getValue().toString();
                packageArraylist.add(values);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Makeappointment.this, R.layout.spinner_item, packageArraylist);
            autoCompleteTextView1.setAdapter(adapter);
            // The flag is cleared in every run of this method, even when the fetch returned
            // nothing, so the next launch reads packages from the store.
            pref.setSearchRunOneTime(false);
            // Same matching rules as the offline package listener: exact name match, duplicates
            // refused, insert at front, rebind CustomListAdapterPackagee and recompute the total.
            autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String packages = autoCompleteTextView1.getText().toString();

                    if (packages.length() > 0) {

                        //Date from database
                        HotNess entry1 = new HotNess(Makeappointment.this);
                        entry1.open();
                        arraylistPackages = new ArrayList<InvestigationPackageModel>();
                        arraylistPackages.clear();
                        arraylistPackages = entry1.getInvestigationPackages();
                        entry1.close();
                        test1 = new ArrayList<String>();
                        test1.clear();
                        for (int q = 0; q < arraylistaddpackage.size(); q++) {

                            String value = arraylistaddpackage.get(q).getValue().toString();
                            test1.add(value);

                        }

                        for (int i = 0; i < test1.size(); i++) {

                            if (packages.equals(test1.get(i).toString())) {

                                if (arraylistForAddTests.contains(packages)) {

                                    Toast.makeText(Makeappointment.this, "You Have Already Selected", Toast.LENGTH_SHORT).show();
                                    autoCompleteTextView1.setText("");
                                    return;
                                } else {
                                    arraylistForAddTests.add(0, packages);
                                    Toast.makeText(Makeappointment.this, "Test SuccessFully Added", Toast.LENGTH_SHORT).show();
                                    autoCompleteTextView1.setText("");
                                    CustomListAdapterPackagee adapter = new CustomListAdapterPackagee(Makeappointment.this,arraylistForAddTests);
                                    listvw.setAdapter(adapter);
                                    listvw.setVisibility(View.VISIBLE);

                                    getTestsValue();
                                    listvw.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {

                                            int action = event.getAction();
                                            switch (action) {
                                                case MotionEvent.ACTION_DOWN:
                                                    // Disallow ScrollView to intercept touch events.
                                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                                    break;

                                                case MotionEvent.ACTION_UP:
                                                    // Allow ScrollView to intercept touch events.
                                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                                    break;
                                            }

                                            // Handle ListView touch events.
                                            v.onTouchEvent(event);
                                            return true;
                                        }
                                    });
                                }

                            }

                        }

                    }


                }
            });





        }
    }




    /**
     * Row adapter over a shared list with a remove button per row. The list is the caller's own
     * object, so removing a row also removes the selection used at submit time.
     */
    private class CustomListAdapterr extends BaseAdapter {
        private ArrayList<String> list;
        private LayoutInflater inflater;
        private Context mContext;
        int convertToInt = 0;


        public CustomListAdapterr(Context context, ArrayList<String> list) {

            mContext = context;
            this.list = list;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MainListHolder mHolder;
            View v = convertView;

            if (convertView == null) {

                mHolder = new MainListHolder();
                // inflate the row layout for a list item
                v = inflater.inflate(R.layout.tests, null);
                mHolder.textview = (TextView) v.findViewById(R.id.txtForTests);
                mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);

                v.setTag(mHolder);
            } else {
                mHolder = (MainListHolder) v.getTag();
            }

            mHolder.textview.setText(list.get(position));

            mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // After removal, the remaining amounts after each last '@' are summed:
                    // "Lipid@500" and "CBC@250" give "Rs750". The text is written on every pass,
                    // so it ends at the full sum. When the list becomes empty neither branch
                    // writes, and the old total stays. An entry without a numeric tail throws
                    // NumberFormatException.
                    list.remove(position);
                    notifyDataSetChanged();

                    convertToInt = 0;
                    if(list.size() > 0) {

                        for (int r = 0; r < list.size(); r++) {

                            String getTestAmount = list.get(r).toString().replaceAll(".*@", "");
                            int getIntegerTestValue = Integer.parseInt(getTestAmount);
                            convertToInt = convertToInt + getIntegerTestValue;


                            getRemainingTestsValues(convertToInt);

                        }

                    }


                    if( !list.isEmpty()) {

                        getRemainingTestsValues(convertToInt);
                    }

                }

            });

            return v;
        }
        class MainListHolder {

            TextView textview;
            ImageButton imgbtnCancel;


        }
    }

    /**
     * Adapter for the single package passed in the intent. Removing that row clears getKeys and,
     * with the list now empty, shows "Rs0". Because listItems no longer holds the name,
     * getValueFromAdapter stops adding packkey.
     */
    private class CustomListAdapterIntent extends BaseAdapter {
        private ArrayList<String> list;
        private LayoutInflater inflater;
        private Context mContext;
        int convertToInt = 0;


        public CustomListAdapterIntent(Context context, ArrayList<String> list) {

            mContext = context;
            this.list = list;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MainListHolder mHolder;
            View v = convertView;

            if (convertView == null) {

                mHolder = new MainListHolder();
                // inflate the row layout for a list item
                v = inflater.inflate(R.layout.tests, null);
                mHolder.textview = (TextView) v.findViewById(R.id.txtForTests);
                mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);

                v.setTag(mHolder);
            } else {
                mHolder = (MainListHolder) v.getTag();
            }

            mHolder.textview.setText(list.get(position));

            mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    list.remove(position);
                    getKeys = "";
                    notifyDataSetChanged();

                    convertToInt = 0;
                    if(list.size() > 0) {

                        for (int r = 0; r < list.size(); r++) {

                            String getTestAmount = list.get(r).toString().replaceAll(".*@", "");
                            int getIntegerTestValue = Integer.parseInt(getTestAmount);
                            convertToInt = convertToInt + getIntegerTestValue;


                            getRemainingTestsValues(convertToInt);

                        }

                    } else {

                        getRemainingTestsValues(convertToInt);

                    }

                }

            });

            return v;
        }
        class MainListHolder {

            TextView textview;
            ImageButton imgbtnCancel;


        }
    }

    /**
     * Adapter used for selections made through the package autocomplete. It is bound to
     * arraylistForAddTests, so removals change what is booked, and the total is recomputed as in
     * the other adapters.
     */
    private class CustomListAdapterPackagee extends BaseAdapter {
        private ArrayList<String> list;
        private LayoutInflater inflater;
        private Context mContext;
        int convertToInt = 0;


        public CustomListAdapterPackagee(Context context, ArrayList<String> list) {

            mContext = context;
            this.list = list;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MainListHolder mHolder;
            View v = convertView;

            if (convertView == null) {

                mHolder = new MainListHolder();
                // inflate the row layout for a list item
                v = inflater.inflate(R.layout.tests, null);
                mHolder.textview = (TextView) v.findViewById(R.id.txtForTests);
                mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);
                v.setTag(mHolder);
            } else {
                mHolder = (MainListHolder) v.getTag();
            }

            mHolder.textview.setText(list.get(position));

            mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    list.remove(position);
                    notifyDataSetChanged();

                    convertToInt = 0;
                    if(list.size() > 0) {

                        for (int r = 0; r < list.size(); r++) {

                            String getTestAmount = list.get(r).toString().replaceAll(".*@", "");
                            int getIntegerTestValue = Integer.parseInt(getTestAmount);
                            convertToInt = convertToInt + getIntegerTestValue;
                            getRemainingTestsValues(convertToInt);

                        }

                    }


                    if( !list.isEmpty()) {

                        getRemainingTestsValues(convertToInt);
                    }
                }

            });

            return v;
        }
        class MainListHolder {

            TextView textview;
            ImageButton imgbtnCancel;


        }
    }

    /**
     * Writes "Rs" and the value to the shared amount view, so 750 shows "Rs750". It is static so
     * the adapters can call it without an activity reference.
     */
    public static void getRemainingTestsValues(int value){
        String str1 = Integer.toString(value);
        txtForShowAmount.setText("Rs"+str1);

    }
    /**
     * Recomputes the total only from arraylistForAddTests, so it replaces the intent package price
     * shown in onCreate. The amount is the text after each entry's last '@': "Lipid@500" then
     * "CBC@250" gives "Rs750". An empty list leaves the text unchanged.
     */
    public  void getTestsValue() {


        convertToInt = 0;
        for (int j = 0; j < arraylistForAddTests.size(); j++) {

            String getTestAmount = arraylistForAddTests.get(j).toString().replaceAll(".*@", "");
            int getIntegerTestValue = Integer.parseInt(getTestAmount);
            convertToInt = convertToInt + getIntegerTestValue;

            String str = Integer.toString(convertToInt);
            txtForShowAmount.setText("Rs"+str);


        }


    }

        /**
         * Saves name, mobile, address, date, time and DOB (not email) before leaving. onCreate
         * restores them only on a launch that carries a package extra.
         */
        @Override
        public void onBackPressed() {

        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("sname", etname.getText().toString());
            edit.putString("smobile", etmobile.getText().toString());
            edit.putString("saddress", etaddress.getText().toString());
            edit.putString("sdate",txtDate.getText().toString());
            edit.putString("stime",txtTime.getText().toString());
            edit.putString("sdob",etDob.getText().toString());
            edit.apply();
            edit.commit();
            super.onBackPressed();
    }
    /**
     * The up arrow goes through onBackPressed so the form is saved the same way as with the back
     * key, then the slide animation is applied.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            returnValue = true;
        }
        else
            returnValue = super.onOptionsItemSelected(item);
        return returnValue;
    }
}
