/*
 * Runs an appointment-booking form: onActivityCreated binds the form, pre-fills it from shared
 * preferences, the HotNess store and the launching intent, and loads test and package suggestions
 * from the server on the first connected run or from HotNess otherwise. Choosing a suggestion
 * inserts its display string into arraylistForAddTests, and the price after each entry's last '@'
 * is summed into the static txtForShowAmount label. Date and time pickers limit bookings to today
 * or later within a 7am to 7pm window. A camera or gallery image is Base64-encoded into
 * encodedImage1. Pressing done turns the selections into getKeys, checks the contact fields and
 * posts everything through WebService.Login on a background task, then fires a notification
 * request and shows a confirmation dialog.
 */
package com.pridenor.app.lis;

import android.app.Activity;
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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
 * The fragment is itself the listener for buttons, the test autocomplete, every spinner and both
 * picker dialogs. onClick and onItemSelected therefore switch on the source view's id to tell the
 * callers apart, and any new widget wired to "this" must get its own branch there.
 */
public class OneFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    EditText etname,etmobile,etemail,etaddress,etremark,etDob,txtTime,txtDate;
    String email="",dob="",title="",state="",mydata = null,selectgender="",getemailid=null,getaddress=null,Dob=null,
            filePath="",name,mobile,address,remark,appointmentdate,appointmenttime;
    Button setDob,setdate,settime,city_buttom_view;
    AutoCompleteTextView autoCompleteTextView,autoCompleteTextView1;
    Button btn1,btn2,uploadpres,viewDetail,done,cancel,capture,barraylistPackagestn3;
    Spinner spinnerForStates;
    ImageView imageView,imageView1;
    /**
     * Holds the single package passed in through the intent extras, shown by
     * CustomListAdapterIntent. listItemsNull backs the plain adapter used when no package was
     * passed.
     */
    ArrayList<String> listItems = new ArrayList();
    ArrayList<String> listItemsNull = new ArrayList();
    /**
     * Static so the static getRemainingTestsValues, which the row adapters call after a removal,
     * can update it. It points at whatever label the most recent onActivityCreated bound.
     */
    static TextView txtForShowAmount;
    LinearLayout linearLayout;
    private ProgressDialog pDialog;
    private RadioGroup radioGroup;
    private RadioButton male,female;
    private CheckBox mode24Hours;
    CheckBox checkBox;
    String mydate,Save="Uploaded successfully";
    ArrayList<String> test,test1,package1;
    ArrayList<InvestigationTestsModel>  arraylistaddtest;
    ArrayList<InvestigationPackageModel>  arraylistaddpackage;
    /**
     * ArrayAdapter.getPosition returns the first matching index, so a stored location of "Delhi"
     * selects position 0 rather than the later alphabetical entry.
     */
    String[] state1 =new String[]{"Delhi","Andhra Pradesh","Arunachal Pradesh","Assam","Bihar","Chhattisgarh","Delhi","Goa","Gujarat","Haryana","Himachal Pradesh","Jammu and Kashmir","Jharkhand","Karnataka","Kerala","Madhya Pradesh","Maharashtra","Manipur","Meghalaya","Mizoram","Nagaland","Odisha","Punjab","Rajasthan","Sikkim","Tamil Nadu","Telangana","Tripura","Uttar Pradesh","Uttarakhand","West Bengal"};
    private int mYear, mMonth, mDay,mHour,mMinute;
    Intent in ;
    String currentDate;
    private ArrayAdapter<String> listAdapter;
    final String TAG = "app";
    public String selectedDate;
    /**
     * Recipient number placed into the notification request sent after a successful booking.
     */
    String mobnum="9000000000";
    private Uri file;
    Bitmap resized;
    Spinner spinnerforTitle,spinnerPersionname,spinnerForGender;
    ArrayAdapter<String> adapter_title;
    ArrayAdapter<String> adapter_gender;
    ArrayAdapter<String> adapter_bookedname;
    String centername,loginmob,cenetetnamedblal;
    String bookcentrename,bookcentreid;
    List<String> packageArraylist;
    List<String> testsArraylist;
    SimpleDateFormat df;
    EditText testsearch, edittextForStates;
    String formattedDate;
    TimeSlot slot;
    String newDobFormat;
    Preferences pref;
    ArrayList<InvestigationTestsModel> arraylistTests;
    ArrayList arraylist;
    ArrayList<InvestigationPackageModel> arraylistPackages;
    String packprize,pakckname;
    EditText uploadprescription,center,bookcentre;
    String key,key1,packkey,nameidd;
    int groupid;
    /**
     * arraylistForAddTests is the shared selection list. Both pickers insert at index 0, the row
     * adapters remove from the same instance, getTestsValue sums it and getValueFromAdapter maps
     * it to server keys. Each entry is a suggestion's display string and must end in '@' followed
     * by an integer price.
     */
    ArrayList<String> arraylistForAddTests,arraylistForAddTests1;
    Map<String,String> myMap ;
    String packagesname,centerbook = null;
    String bookpackname = null;
    String userloginmobile = null;
    InvestigationTestsModel investigavionTest;
    InvestigationPackageModel investigavionPackage;
    ArrayAdapter<String> adapterrrr;
    ListView listvw;
    String location=null;
    /**
     * The request code shared by takePicture and capture. onActivityResult tests it before
     * SELECT_FILE, so both camera launches take the same result branch.
     */
    int CAMERA_REQUEST=0;
    int counter = 1;
    String username = null,image,userdate,userprofile,packname = null;
    String patientname,susername,gender,patientMobile,susermobile,suseremail,suseraddress;
    String stringimage;
    /**
     * status is written by SendImageToServerJsonParsor.doInBackground and read in its
     * onPostExecute, which AsyncTask runs after the background step finishes.
     */
    boolean status,mobileMsg,emailMsg;
    // array list for store image path for server image
    ArrayList<String> arraylistPath,arraylistForSaveImage;
    String firstImagePath = "";
    String secondImagePath = "";
    String thirdImagePath = "";
    JSONArray jsonarray = null ;
    private static final String TAG_STATUS = "Status";
    private static final String TAG_OS = "bookappointment";
    /**
     * Comma-separated item keys sent to the server. It is seeded with packkey when a package
     * arrives by intent, rebuilt by getValueFromAdapter on done, and cleared when the intent
     * package row is removed.
     */
    String getKeys ="";
    private static final String pTAG = "Item";
    private static final String pTAG_TYPEID = "typeid";
    private static final String TAG_ITEM = "Item";
    private static final String TAG_TYPEID = "typeid";
    int convertToInt = 0,captureImageTime=0,check=0;
    //Preference name
    public static String PREF_NAME_IN = "shared123_Pref";
    /**
     * The three strings are joined with commas into one image argument. With only the first set to
     * "abc", the argument sent is "abc,,".
     */
    String encodedImage1="",encodedImage2="",encodedImage3="";
    String imagepath,allPaths="",str1="",str2="",str3="";
    Bundle save;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    ArrayAdapter<String> adapter,adapter1;
    String datetime=null,usermobile = null;
    String mob;
    AlertDialog dialog;
    Drawable drawable;
    public OneFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Views are looked up later through getActivity().findViewById in onActivityCreated, so
        // this layout must already be attached to the activity's hierarchy by then.
        return inflater.inflate(R.layout.appointment ,container,false);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        autoCompleteTextView = (AutoCompleteTextView) getActivity().findViewById(R.id.autoCompleteSearchTest);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView1 = (AutoCompleteTextView) getActivity().findViewById(R.id.autoCompleteSearchPackage);
        autoCompleteTextView1.setThreshold(1);


        etname = (EditText) getActivity().findViewById(R.id.et_username);
        etmobile = (EditText) getActivity().findViewById(R.id.et_usermobile);
        etemail = (EditText) getActivity().findViewById(R.id.et_userEmailid);
        etaddress = (EditText) getActivity().findViewById(R.id.et_userAddress);
        etremark = (EditText) getActivity().findViewById(R.id.edt_comment);

        txtTime = (EditText) getActivity().findViewById(R.id.txtForSetTime);
        txtDate= (EditText) getActivity().findViewById(R.id.edit_appointment_date);
        etDob = (EditText) getActivity().findViewById(R.id.edittextForDOB);
        // The logged-in mobile read here is copied into etmobile further down, after any restored
        // values, so it is the number that ends up in the field.
        SharedPreferences loginsp = getActivity().getSharedPreferences("Detail", Context.MODE_APPEND);
        loginmob= loginsp.getString("Mobile", null);
        bookcentre = (EditText) getActivity().findViewById(R.id.book_center_name);

        // Bookcentreid is passed as the last argument of WebService.Login. Bookcentrename only
        // decides whether the booking-centre field is shown and filled.
        Intent ccc = getActivity().getIntent();
        bookcentreid = ccc.getStringExtra("Bookcentreid");
        bookcentrename = ccc.getStringExtra("Bookcentrename");

        if(bookcentrename != null){
            bookcentre.setVisibility(View.VISIBLE);
            bookcentre.setText(bookcentrename);
        }
        // cenetetnamedblal is the centre value sent with the booking. centername is only displayed
        // in the center field.
        SharedPreferences sp = getActivity().getSharedPreferences("Centername", Context.MODE_APPEND);
        cenetetnamedblal=sp.getString("centernameblal",null);
        centername=sp.getString("centername",null);
        userloginmobile=sp.getString("smobileno",null);
        city_buttom_view = (Button) getActivity().findViewById(R.id.city_view);
        city_buttom_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the centre chooser with a slide transition; this fragment reads the chosen
                // centre back only from preferences and intent extras.
                Intent intent = new Intent(getActivity(),CentreActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        center = (EditText) getActivity().findViewById(R.id.center_name_blala);
        center.setText(centername);
        txtForShowAmount = (TextView) getActivity().findViewById(R.id.txtShowAmount);
        pref = new Preferences(getActivity());

        listvw= (ListView) getActivity().findViewById(R.id.listForShowTests);
        listvw.setVisibility(View.GONE);
        // Package extras supplied when the activity is launched from a package screen.
        // bookpackname decides which of the two branches below prepares the list.
        Intent bookpakagesname = getActivity().getIntent();
        bookpackname = bookpakagesname.getStringExtra("namepak");
        packprize = bookpakagesname.getStringExtra("packprize");
        packkey = bookpakagesname.getStringExtra("packkeyy");
        nameidd = bookpakagesname.getStringExtra("nameid");
        // With no package passed, the plain adapter gets a single null entry. The list stays GONE
        // from the step above until a test or package is picked and a new adapter replaces this
        // one.
        if(bookpackname==null){

            adapterrrr = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,listItemsNull);
            listItemsNull.add(bookpackname);
            listvw.setAdapter(adapterrrr);
            adapterrrr.notifyDataSetChanged();
        }
        else {
            // Restores the form values the viewDetail button saved into the activity's private
            // preferences before leaving. Each key is applied only when non-empty, so a missing
            // key leaves the field as laid out.
            SharedPreferences prefs = getActivity().getPreferences(android.content.Context.MODE_PRIVATE);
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
            // A local adapter shadows the field of the same name. The amount label shows packprize
            // as passed, and getKeys starts as packkey so the package is submitted even if nothing
            // else is added.
            CustomListAdapterIntent adapterrrr = new CustomListAdapterIntent(getActivity(), listItems);
            txtForShowAmount.setText(packprize);
            getKeys = packkey;
            listItems.add(bookpackname);
            listvw.setAdapter(adapterrrr);
            listvw.setVisibility(View.VISIBLE);
            // Lets the list scroll inside a scrolling parent. On ACTION_DOWN the parent is told
            // not to steal the gesture, and on ACTION_UP that is released; the event is then
            // handed to the list and always reported as consumed.
            listvw.setOnTouchListener(new ListView.OnTouchListener() {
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
        checkBox = (CheckBox) getActivity().findViewById(R.id.checkbox);
        spinnerForStates = (Spinner) getActivity().findViewById(R.id.spinnerForStates);
        // The states spinner shares this listener, but onItemSelected records only gender and
        // title, so a state choice is not stored in any field.
        adapter1=new ArrayAdapter<String>(getActivity(), R.layout.spinner_for_statess,state1);
        spinnerForStates.setAdapter(adapter1);
        spinnerForStates.setOnItemSelectedListener(this);


        spinnerForGender = (Spinner) getActivity().findViewById(R.id.spinnerForGender);
        // Spinner reports its initial selection to onItemSelected after layout, so selectgender
        // and title receive the first entries ("Male", "Mr.") without user action.
        adapter_gender=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,new String[]{"Male","Female","Trans"});
        spinnerForGender.setAdapter(adapter_gender);
        spinnerForGender.setOnItemSelectedListener(this);
        spinnerPersionname = (Spinner) getActivity().findViewById(R.id.spinnerForName);
        adapter_bookedname=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,new String[]{"Alex","Sam"});
        spinnerPersionname.setAdapter(adapter_bookedname);
        spinnerPersionname.setOnItemSelectedListener(this);
        spinnerforTitle = (Spinner) getActivity().findViewById(R.id.spinnerForTitle);
        adapter_title=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,new String[]{"Mr.","Mrs.","Miss.","Baby.","Baba.","Dr."});
        spinnerforTitle.setAdapter(adapter_title);
        spinnerforTitle.setOnItemSelectedListener(this);

        mode24Hours = (CheckBox) getActivity().findViewById(R.id.mode_24_hours);
        btn1 = (Button) getActivity().findViewById(R.id.btn1);
        // btn1 starts hidden. Its click clears the first encoded image through deleteimage1.
        btn1.setVisibility(View.GONE);
        btn1.setOnClickListener(this);
        viewDetail = (Button) getActivity().findViewById(R.id.button_view);
        // Opens the package detail screen with the loaded package list as an extra, so the list's
        // element type must be serializable. It then saves the typed form values so that a return
        // launch with a package extra can restore them in the else branch above.
        viewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(),ViewDetailPackage.class);
                intent.putExtra("packagee",arraylistaddpackage);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                SharedPreferences.Editor edit = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                edit.putString("sname", etname.getText().toString());
                edit.putString("semail", etemail.getText().toString());
                edit.putString("saddress", etaddress.getText().toString());
                edit.putString("sdate", txtDate.getText().toString());
                edit.putString("stime", txtTime.getText().toString());
                edit.putString("sdob", etDob.getText().toString());
                edit.apply();
                edit.commit();
            }
        });
        // Removing the key listener blocks typing; the date can only be set through the picker.
        // The time is cleared on each new date because onTimeSet's checks depend on whether the
        // date is today.
        txtDate.setKeyListener(null);

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
                txtTime.setText("");
            }
        });
        txtTime.setKeyListener(null);

        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date is required first because onTimeSet compares txtDate with today's date to
                // decide whether the time must also be in the future.
                if(TextUtils.isEmpty(txtDate.getText())){
                    Toast.makeText(getActivity(), "please select appointment date", Toast.LENGTH_SHORT).show();
                }
                else {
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
        uploadpres = (Button) getActivity().findViewById(R.id.btn_upload_prescription);
        uploadpres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A two-button chooser: camera leads to onActivityResult with CAMERA_REQUEST,
                // gallery with SELECT_FILE. Each closes the chooser after launching.
                final Dialog dialog = new Dialog(getActivity());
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
        imageView1 = (ImageView) getActivity().findViewById(R.id.appointimageView1);
        imageView1.setVisibility(View.GONE);

        // Passes the camera file path to the viewer; imagepath is set only by takePicture.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ViewImage.class);
                intent.putExtra("imagepath", imagepath);
                startActivity(intent);

            }
        });
        uploadprescription = (EditText) getActivity().findViewById(R.id.upload_prescription);
        uploadprescription.setKeyListener(null);
        uploadprescription.setFocusable(false);
        uploadprescription.setClickable(false);
        done = (Button) getActivity().findViewById(R.id.btn_appointdone);
        cancel = (Button) getActivity().findViewById(R.id.btn_appointcancel);
        capture = (Button) getActivity().findViewById(R.id.btn_appointcapture);

        done.setOnClickListener(this);
        cancel.setOnClickListener(this);
        capture.setOnClickListener(this);
        // get data of user information
        HotNess getInfo = new HotNess(getActivity());
        getInfo.open();
        List<String> alldata = getInfo.getData();
        for(int i=0;i<alldata.size();i++) {
            mydata =alldata.get(0).toString();
            getemailid=alldata.get(5).toString();
            getaddress=alldata.get(3).toString();
            Dob=alldata.get(1).toString();
            usermobile = alldata.get(2).toString();
            location=alldata.get(4).toString();
        }
        getInfo.close();
        // Preselects the stored state only when a location string exists.
        if(location != null && !location.equals("")){
            int spinnerPostion = adapter1.getPosition(location);
            //set the default according to value
            spinnerForStates.setSelection(spinnerPostion);
        }
        etmobile.setText(loginmob);

        //checkbox to capture the user information
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox)v).isChecked()) {
                    etname.setText(mydata);
                    etaddress.setText(getaddress);
                    etDob.setText(Dob);
                    etemail.setText(getemailid);
                } else if(((CheckBox)v).isChecked() && mydata == null) {
                    Toast toast = Toast.makeText(getActivity(),"First Register Yourself",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else {
                    etname.setText("");
                    etaddress.setText("");
                    etDob.setText("");
                }
            }
        });
        Intent ii = getActivity().getIntent();
        centerbook = ii.getStringExtra("centernameblal");
        // The selection and path lists are recreated on every onActivityCreated, so earlier picks
        // do not survive a view recreation.
        arraylistForAddTests =  new ArrayList<>();
        arraylistForAddTests.clear();
        arraylistForAddTests1 =  new ArrayList<>();
        arraylistForAddTests1.clear();
        arraylistPath =  new ArrayList<>();
        arraylistPath.clear();
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The remote load runs only with a network connection and while the preference flag is
        // true. Both loaders set the flag to false after a response, so later creations take the
        // local-database branch. Tests (Volley) and packages (AsyncTask) load at the same time.
        if (netInfo != null && netInfo.isConnectedOrConnecting()&& pref.getSearchRunOneTime()) {
            new autoCompletePackageJsonParsor().execute();
            loadLabTest();
        }
        else {
            // load the stored packages from the local database
            HotNess entry = new HotNess(getActivity());
            entry.open();
            arraylistaddpackage =  new ArrayList<>();
            arraylistaddpackage.clear();
            arraylistaddpackage = entry.getInvestigationPackages();
            entry.close();
            package1 = new ArrayList<>();
            package1.clear();
            for(int q=0;q<arraylistaddpackage.size();q++){
                String value =arraylistaddpackage.get(q).getValue().toString();
                package1.add(value);
            }
            //creating adapter for package
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,package1);
            autoCompleteTextView1.setAdapter(adapter);
            // Same selection logic as the handler installed after a remote package load. The typed
            // text must exactly equal a known package name before it is added.
            autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String packages = autoCompleteTextView1.getText().toString();
                    if(packages.length()>0) {
                        HotNess entry = new HotNess(getActivity());
                        entry.open();
                        arraylistPackages = new ArrayList<>();
                        arraylistPackages.clear();
                        arraylistPackages = entry.getInvestigationPackages();

                        entry.close();
                        test1 = new ArrayList<>();
                        test1.clear();
                        for (int q = 0; q < arraylistaddpackage.size(); q++) {
                            String value = arraylistaddpackage.get(q).getValue().toString();
                            test1.add(value);
                        }
                        for (int i = 0; i < test1.size(); i++) {
                            if (packages.equals(test1.get(i).toString())) {
                                // Duplicates are rejected by exact string match against everything
                                // already selected, tests included.
                                if (arraylistForAddTests.contains(packages)) {
                                    Toast.makeText(getActivity(), "You Have Already Selected", Toast.LENGTH_SHORT).show();
                                    autoCompleteTextView1.setText("");
                                    return;
                                }
                                // Newest picks go to the top of the list, and the total is
                                // recomputed from the whole list.
                                arraylistForAddTests.add(0, packages);
                                Toast.makeText(getActivity(), "Package SuccessFully Added", Toast.LENGTH_SHORT).show();
                                autoCompleteTextView1.setText("");
                                CustomListAdapterPackagee adapter = new CustomListAdapterPackagee(getActivity(), arraylistForAddTests);
                                listvw.setAdapter(adapter);
                                listvw.setVisibility(View.VISIBLE);
                                getTestsValue();
                                listvw.setOnTouchListener(new ListView.OnTouchListener() {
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
            });

            // load the stored tests from the local database
            HotNess entry1 = new HotNess(getActivity());
            entry1.open();
            arraylistaddtest =  new ArrayList<>();
            arraylistaddtest.clear();
            arraylistaddtest = entry1.getInvestigationTests();
            entry1.close();
            test1 = new ArrayList<>();
            test1.clear();
            for(int q=0;q<arraylistaddtest.size();q++){
                String value =arraylistaddtest.get(q).getValue().toString();
                test1.add(value);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this.getActivity(),R.layout.spinner_item,test1);

            autoCompleteTextView.setAdapter(adapter2);
            autoCompleteTextView.setOnItemClickListener(this);
        }
    }

    /**
     * Any image type may be chosen; the result returns with SELECT_FILE and is decoded from the
     * returned content URI.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * For the camera, the photo was written to the file passed as EXTRA_OUTPUT, so the intent data
     * is ignored and imagepath is read back instead. For the gallery, the URI in data is decoded.
     * Cancelled results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                uploadprescription.setText(imagepath);

                convertToBase64();
            }
            } else if (requestCode == SELECT_FILE) {
                if (resultCode == Activity.RESULT_OK) {
                    onSelectFromGalleryResult(data);
            }
        }
    }


    /**
     * Decodes the picked image, compresses it as JPEG at quality 100 and stores the Base64 text in
     * encodedImage1. Base64.DEFAULT inserts line breaks into the output. If decoding fails or no
     * data came back, the previous encoding stays.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm=null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bm == null) {
            return;
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        byte [] ba = bao.toByteArray();
        encodedImage1 = Base64.encodeToString(ba, Base64.DEFAULT);
        System.out.print(encodedImage1);

        Bitmap.createScaledBitmap(bm, 960, 730, false);
        uploadprescription.setText(Save);

    }

    /**
     * The target path is fixed before the camera starts so onActivityResult can find the saved
     * photo through imagepath.
     */
    private void takePicture(View img) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        file = Uri.fromFile(getOutputMediaFile());
        imagepath=file.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file); // set the image file name
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Builds a file under the public Pictures directory in a "CameraDemo" folder, creating the
     * folder if needed. It returns null when the folder cannot be made. The name is "IMG_" plus a
     * second-resolution timestamp, so two shots in the same second share a path.
     */
    private static File getOutputMediaFile(){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "CameraDemo");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("CameraDemo", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * inJustDecodeBounds is turned on and then off again before decoding, so the only option in
     * effect is inSampleSize 2. That halves each side: a 4000x3000 photo decodes to 2000x1500, a
     * quarter of the pixels. The result is JPEG quality 80, Base64-encoded into encodedImage1.
     */
    private void convertToBase64() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap bmp = BitmapFactory.decodeFile(imagepath, options);
        Bitmap.createScaledBitmap(bmp, 960, 730, false);
        //encode the file to base64
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        encodedImage1 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        System.out.print(encodedImage1);
    }

    /**
     * The picked date is built as "d-M-yyyy" (the month index is zero-based, hence the +1) and
     * parsed with dd-MM-yyyy. Today is formatted and parsed the same way, so both compare at day
     * precision. Only dates strictly before today are accepted. They are shown as dd-MMM-yyyy, the
     * pattern done() parses back.
     */
    private void setDOB() {
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog dpd =DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear,int dayOfMonth){
                String userSelectedDob = dayOfMonth + "-"+ (monthOfYear + 1) + "-" + year ;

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
                if (current_date.after(strDate)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    String str = simpleDateFormat.format(strDate);
                    etDob.setText(str);

                } else {
                    Toast.makeText(getActivity(), "Invalid Date of birth", Toast.LENGTH_LONG).show();
                }



            }
        },newCalendar.get(Calendar.YEAR),newCalendar.get(Calendar.MONTH),newCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }
    //volley for get the investigation
    private void loadLabTest(){
        String JSON_URL = IPAddressForProApp.IpAddress+"/proapp/json.aspx?cmd=investigation";
        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "Loading Investigation",
                "Please keep patience...", false, false);
        StringRequest stringRequest = new StringRequest(JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        arraylistaddtest =  new ArrayList<>();
                        arraylistaddtest.clear();
                        if (response != null) {
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for(int i = 0; i < jsonarray.length(); i++){
                                    JSONObject c = jsonarray.getJSONObject(i);
                                    investigavionTest = new InvestigationTestsModel();
                                    investigavionTest.setKey(c.getString(TAG_TYPEID));
                                    investigavionTest.setValue(c.getString(TAG_ITEM));
                                    // store the test in the local database
                                    HotNess entry = new HotNess(getActivity());
                                    entry.open();
                                    entry.putInvestigationTests(investigavionTest);
                                    entry.close();
                                    arraylistaddtest.add(investigavionTest);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("ServiceHandler", "Couldn't get any data from the url");
                        }if (pDialog.isShowing())
                            pDialog.dismiss();
                        testsArraylist=  new ArrayList<>();
                        testsArraylist.clear();
                        for(int i=0;i<arraylistaddtest.size();i++){
                            String values =arraylistaddtest.get(i).getValue().toString();
                            testsArraylist.add(values);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item, testsArraylist);
                        autoCompleteTextView.setAdapter(adapter);
                        // Clearing the flag makes later view creations read tests from HotNess
                        // instead of the server.
                        pref.setSearchRunOneTime(false);
                        autoCompleteTextView.setOnItemClickListener(OneFragment.this);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getActivity(),error.getMessage() != null ? error.getMessage() : "Investigations could not be loaded, please try again",Toast.LENGTH_LONG).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        requestQueue.add(stringRequest);

    }
    /**
     * Writes today in dd-MM-yyyy, the same pattern onDateSet writes and
     * SendImageToServerJsonParsor parses.
     */
    public void getCurrentDate(){
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        df = new SimpleDateFormat("dd-MM-yyyy");
        currentDate = df.format(c.getTime());
        txtDate.setText(currentDate);
    }
    /**
     * Writes the current time as "hh:mm" plus AM/PM, matching what onTimeSet produces.
     */
    public void getCurrentTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mmaa");
        String formattedDate = dateFormat.format(new Date()).toString();
        Log.i("wwwwww",formattedDate);
        txtTime.setText(formattedDate);
    }
    /**
     * Reads every field, then requires DOB, date and time to be non-empty. The DOB is converted
     * from dd-MMM-yyyy to yyyy-MM-dd in newDobFormat; if parsing fails, the earlier value stays.
     * Submission starts only with a network connection and a valid mobile, and only if the email
     * is either empty or valid. Several warning toasts can show for one press.
     */
    public void done() {
        name = etname.getText().toString();
        mobile = etmobile.getText().toString().trim();
        email = etemail.getText().toString();
        address = etaddress.getText().toString();
        dob = etDob.getText().toString();
        remark = etremark.getText().toString();
        appointmentdate = txtDate.getText().toString();
        appointmenttime = txtTime.getText().toString();

        //convert etDob date to sent different format to server
        if(dob.trim().length() > 0 && appointmentdate.trim().length() > 0 && appointmenttime.trim().length() > 0) {
            SimpleDateFormat dtformat= new SimpleDateFormat("dd-MMM-yyyy");
            try {
                Date parseTime = dtformat.parse(dob);
                SimpleDateFormat dtformat1 = new SimpleDateFormat("yyyy-MM-dd");
                 newDobFormat = dtformat1.format(parseTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mobileMsg = isValidPhoneNumber(mobile);
            emailMsg = isValidEmail(email);
            ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                if(mobile.length() > 0 && mobileMsg != true)
                {
                    Toast.makeText(getActivity(), "Please put correct mobile no.",Toast.LENGTH_SHORT).show();
                }
                if(mobile.length() <= 0)
                {
                    Toast.makeText(getActivity(), "Please put mobile no.", Toast.LENGTH_SHORT).show();
                }
                if (email.length() > 0 && emailMsg != true)
                {
                    Toast.makeText(getActivity(), "Please put correct emailid", Toast.LENGTH_SHORT).show();
                }
                // Either branch passes the date and time strings to the background task, which
                // joins them as "date time" before parsing.
                if(email.length() > 0  && mobileMsg == true && emailMsg == true) {
                    String userdate = txtDate.getText().toString();
                    String usertime = txtTime.getText().toString();
                    new SendImageToServerJsonParsor().execute(userdate,usertime);
                }
                else if (email.length() <= 0 && mobileMsg == true){
                    String userdate = txtDate.getText().toString();
                    String usertime = txtTime.getText().toString();
                    new SendImageToServerJsonParsor().execute(userdate,usertime);
                }



            } else {
                String setTitle="Alert Message";
                String setMessage="Please connect to Internet!!!";
                CustomAlertDialog cad=new CustomAlertDialog();
                cad.alretdialog(getActivity(),setTitle,setMessage);

            }

        }
        else{
            Toast.makeText(getActivity(), "Please fill all fields ",Toast.LENGTH_SHORT).show();
        }
    }

    //check the mobile
    public boolean isValidPhoneNumber(CharSequence phoneNumber)
    {
        if(phoneNumber.length() < 10 || phoneNumber.length() > 10 || TextUtils.isEmpty(phoneNumber) || !Patterns.PHONE.matcher(phoneNumber).matches())
        {
            return false;
        }
        else return true;
    }
    //check the email
    public boolean isValidEmail(CharSequence target) {
        // Empty input is invalid here. done() treats an empty email as allowed by checking its
        // length before this result.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    public void cancel(){
        getActivity().finish();
    }
    /**
     * Starts the camera without an output file under the same request code as takePicture. Its
     * result therefore goes through the imagepath branch of onActivityResult.
     */
    public void capture(){
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent,CAMERA_REQUEST);
    }
    /**
     * The fragment is the listener, so the chosen date arrives in onDateSet; the picker opens on
     * today.
     */
    public void setDate(){
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd =com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                OneFragment.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        userdate = dayOfMonth + "-"+ (monthOfYear + 1) + "-" + year;
            Log.i("TAG", "Selected Date" + userdate);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date strDate = null;
            try {
                strDate = sdf.parse(userdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            selectedDate = new SimpleDateFormat("dd-MM-yyyy").format(strDate);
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

            if (current_date.after(strDate)) {
                Toast.makeText(getActivity(), "Please choose future date and time", Toast.LENGTH_LONG).show();
            }
            else{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String str = simpleDateFormat.format(strDate);
                txtDate.setText(str);
            }

    }
    /**
     * The picker opens at the current time and uses a 24-hour dial when the mode checkbox is
     * ticked.
     */
    public void setTime(){
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                OneFragment.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                mode24Hours.isChecked()
        );
        tpd.show(getActivity().getFragmentManager(), "Timepickerdialog");

    }
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date time1 = null;
        String currenttime = dateFormat.format(new Date()).toString();
        try {
            time1 = dateFormat.parse(currenttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;

        // The date field holds dd-MM-yyyy, so equality with today's formatted string means the
        // booking is for today and the time must be later than now. Noon skips that comparison.
        if(txtDate.getText().toString().equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()))){
            if (hourOfDay>12){
                if(hourOfDay>12 && hourOfDay<19){
                    int hour=hourOfDay-12;
                    String am_pm="PM";
                    String selectedtime=hourOfDay + ":" + minute;

                    try {
                        date2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String sdate = new SimpleDateFormat("hh:mm").format(date2);
                    if (date2.after(time1)) {
                        System.out.println("date2 is Greater than my date1");
                        txtTime.setText(sdate+am_pm);

                    }
                    else{
                        Toast.makeText(getActivity(), "Please choose future time", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getActivity(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();
                }

            }if(hourOfDay==12){
                int hour=hourOfDay;
                String am_pm="PM";
                txtTime.setText(hour + ":" + minute+am_pm);
            }if(hourOfDay<12){
                if(hourOfDay<12 && hourOfDay>6){
                    int hour=hourOfDay;
                    String am_pm="AM";
                    String selectedtime=hour + ":" + minute;
                    try {
                        date2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String sdate = new SimpleDateFormat("hh:mm").format(date2 );
                    if (date2.after(time1)) {
                        System.out.println("date2 is Greater than my date1");
                        txtTime.setText(sdate+am_pm);

                    }
                    else{
                        Toast.makeText(getActivity(), "Please choose future time", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getActivity(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();
                }

            }
        }  else {
            // Any other day (onDateSet rejects past days) uses the same hour window without
            // comparing with the current time.
            if (hourOfDay>12){
                if(hourOfDay>12 && hourOfDay<19){
                    int hour=hourOfDay-12;
                    String am_pm="PM";
                    String selectedtime=hourOfDay + ":" + minute;

                    try {
                        date2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String sdate = new SimpleDateFormat("hh:mm").format(date2);
                    txtTime.setText(sdate+am_pm);
                }
                else{
                    Toast.makeText(getActivity(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();
                }

            }if(hourOfDay==12){
                int hour=hourOfDay;
                String am_pm="PM";
                txtTime.setText(hour + ":" + minute+am_pm);
            }if(hourOfDay<12){
                if(hourOfDay<12 && hourOfDay>6){
                    int hour=hourOfDay;
                    String am_pm="AM";
                    String selectedtime=hour + ":" + minute;
                    try {
                        date2 = dateFormat.parse(selectedtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String sdate = new SimpleDateFormat("hh:mm").format(date2 );
                    txtTime.setText(sdate+am_pm);
                }
                else{
                    Toast.makeText(getActivity(), "Please choose date between 7am to 7pm", Toast.LENGTH_LONG).show();
                }

            }
       }
    }
    /**
     * Plain accessors for three image paths, kept separately from the Base64 strings the
     * submission actually sends.
     */
    public void setFirstImagePath(String path1){
        this.firstImagePath = path1;
    }
    public String getFirstImagePath(){
        return this.firstImagePath;
    }
    public void setSecondImagePath(String path2){
        this.secondImagePath = path2;
    }
    public String getSecondImagePath(){
        return this.secondImagePath;
    }
    public void setThirdImagePath(String path3){
        this.thirdImagePath = path3;
    }
    public String getThirdImagePath(){
        return this.thirdImagePath;
    }
    /**
     * Rebuilds getKeys from the selection. It starts with packkey plus a comma if the intent
     * package is still listed, then appends every selected test's key, then every selected
     * package's key, each followed by a comma. With intent key P and tests with keys 7 and 9
     * selected, the result is "P,7,9,". Any exception is printed and leaves getKeys partly built.
     */
    public void getValueFromAdapter(){
        try {
            getKeys = listItems.contains(bookpackname) ? packkey + "," : "";
         /*************** For loop for Tests*********************/
            for(int j=0;j<arraylistForAddTests.size();j++){
                String getItemFromList = arraylistForAddTests.get(j);

                for(int q=0;q<arraylistaddtest.size();q++) {
                    if (getItemFromList.equals(arraylistaddtest.get(q).getValue().toString())) {
                        key = arraylistaddtest.get(q).getKey().toString();
                        getKeys = getKeys + key + ",";
                    }
                }
            }
            /*************** For loop for Package*********************/
            for(int j=0;j<arraylistForAddTests.size();j++){
                String getItemFromList = arraylistForAddTests.get(j);

                for(int q=0;q<arraylistaddpackage.size();q++){
                    if(getItemFromList.equals(arraylistaddpackage.get(q).getValue().toString())){
                        key1 = arraylistaddpackage.get(q).getKey().toString();
                        getKeys = getKeys +key1+",";
                    }
                }
            }
            System.out.print(getKeys);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tests = autoCompleteTextView.getText().toString();
        if(tests.length()>0) {
            HotNess entry = new HotNess(getActivity());
            entry.open();
            arraylistTests = new ArrayList<>();
            arraylistTests.clear();
            arraylistTests = entry.getInvestigationTests();
            arraylistaddtest = new ArrayList<>();
            arraylistaddtest.clear();
            arraylistaddtest = entry.getInvestigationTests();
            entry.close();
            test = new ArrayList<>();
            test.clear();
            for (int q = 0; q < arraylistaddtest.size(); q++) {
                String value = arraylistaddtest.get(q).getValue().toString();
                test.add(value);
            }
            for (int i = 0; i < test.size(); i++) {
                if (tests.equals(test.get(i).toString())) {
                    if (arraylistForAddTests.contains(tests)) {
                        Toast.makeText(getActivity(), "You Have Already Selected", Toast.LENGTH_SHORT).show();
                        autoCompleteTextView.setText("");
                        return;
                    }
                        arraylistForAddTests.add(0, tests);

                    Toast.makeText(getActivity(), "Test SuccessFully Added", Toast.LENGTH_SHORT).show();
                    autoCompleteTextView.setText("");
                    CustomListAdapter adapter = new CustomListAdapter(getActivity(), arraylistForAddTests);
                    listvw.setAdapter(adapter);
                    listvw.setVisibility(View.VISIBLE);
                    getTestsValue();
                    listvw.setOnTouchListener(new ListView.OnTouchListener() {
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

    /**
     * Fetches packages on a background thread, fills arraylistaddpackage and stores each row in
     * HotNess. onPostExecute runs on the UI thread, where it binds the suggestions and installs
     * the package click handler.
     */
    private class autoCompletePackageJsonParsor extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Keep patience packages loading...  ");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground (Void... params) {

            ServiceHandler sh = new ServiceHandler();

            String url = IPAddressForProApp.IpAddress+"/proapp/json.aspx?cmd=package";
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
            arraylistaddpackage =  new ArrayList<>();
            arraylistaddpackage.clear();
            if (jsonStr != null) {
                try {
                    jsonarray = new JSONArray(jsonStr);

                    // looping through all packages
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject c = jsonarray.getJSONObject(i);

                        String typeid = c.getString(pTAG_TYPEID);
                        String Item = c.getString(pTAG);

                        investigavionPackage = new InvestigationPackageModel();
                        investigavionPackage.setKey(c.getString(pTAG_TYPEID));
                        investigavionPackage.setValue(c.getString(pTAG));

                        // store the package in the local database
                        HotNess entry = new HotNess(getActivity());
                        entry.open();
                        entry.putInvestigationTestPackage(investigavionPackage);
                        entry.close();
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
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            packageArraylist=  new ArrayList<>();
            packageArraylist.clear();
            for(int i=0;i<arraylistaddpackage.size();i++){
                String values =arraylistaddpackage.get(i).getValue().toString();
                packageArraylist.add(values);
            }

            //creating adapter for package
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,packageArraylist);
            autoCompleteTextView1.setAdapter(adapter);
            // Clearing the flag makes the next view creation use the stored packages instead of
            // fetching again.
            pref.setSearchRunOneTime(false);

            autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String packages = autoCompleteTextView1.getText().toString();
                    if(packages.length()>0) {
                        HotNess entry = new HotNess(getActivity());
                        entry.open();
                        arraylistPackages = new ArrayList<>();
                        arraylistPackages.clear();
                        arraylistPackages = entry.getInvestigationPackages();

                        entry.close();
                        test1 = new ArrayList<>();
                        test1.clear();
                        for (int q = 0; q < arraylistaddpackage.size(); q++) {
                            String value = arraylistaddpackage.get(q).getValue().toString();
                            test1.add(value);
                        }
                        for (int i = 0; i < test1.size(); i++) {
                            if (packages.equals(test1.get(i).toString())) {
                                // Duplicates are checked against the whole shared list, so a
                                // package named like an already chosen test is refused as well.
                                if (arraylistForAddTests.contains(packages)) {
                                    Toast.makeText(getActivity(), "You Have Already Selected", Toast.LENGTH_SHORT).show();
                                    autoCompleteTextView1.setText("");
                                    return;
                                }
                                arraylistForAddTests.add(0, packages);
                                Toast.makeText(getActivity(), "Test SuccessFully Added", Toast.LENGTH_SHORT).show();
                                autoCompleteTextView1.setText("");
                                CustomListAdapterPackagee adapter = new CustomListAdapterPackagee(getActivity(), arraylistForAddTests);
                                listvw.setAdapter(adapter);
                                listvw.setVisibility(View.VISIBLE);
                                getTestsValue();
                                listvw.setOnTouchListener(new ListView.OnTouchListener() {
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
            });
        }
    }
    /**
     * Sends a GET to the given URL through Volley and only logs the reply. On error, the Volley
     * message is shown as a toast.
     */
    private void sendConformationMsg(String url){
        //Creating a string request
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("app",response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);


    }

    /**
     * Shows a blocking progress dialog, submits the booking on a background thread, and in
     * onPostExecute either confirms or reports failure from the status flag.
     */
    private class SendImageToServerJsonParsor extends AsyncTask<String,Void, Void> {
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait a moment ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(String... params) {
                String userdate = params[0];
                String usertime = params[1];


                // The English locale lets "AM"/"PM" parse whatever the device language. For
                // example, a date in dd-MM-yyyy plus "03:30PM" is reformatted to "yyyy-MM-dd
                // 15:30". If parsing fails, datetime keeps its previous value.
                SimpleDateFormat dtformat= new SimpleDateFormat("dd-MM-yyyy hh:mmaa", Locale.ENGLISH);
                Date jsondate = new Date();
            try {
                Date parseTime = dtformat.parse(userdate+" "+usertime);

                SimpleDateFormat dtformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                datetime = dtformat1.format(parseTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                    // Arguments go in the order the service expects: title, name, converted DOB,
                    // address, gender, mobile, email, centre, date-time, item keys, the
                    // comma-joined images, remark and booking-centre id. An exception leaves
                    // status unchanged.
                    status = WebService.Login(title,name, newDobFormat,address,selectgender,mobile,email, cenetetnamedblal,datetime,getKeys,encodedImage1 +","+ encodedImage2+","+encodedImage3,remark,bookcentreid);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

            return null;
        }
        protected void onPostExecute(Void result) {
            pDialog.dismiss();
            if(status)
            {
                String url="";

                // On success, the patient's name and mobile go into a message, which is
                // URL-encoded in UTF-8 so spaces and punctuation survive the query string. If
                // encoding throws, url stays empty.
                patientname = etname.getText().toString();
                patientMobile = etmobile.getText().toString();
                String s = "Dear Team "+patientname+" has booked new Appointment. Please call him on "+patientMobile+" to confirm the Appointment.";
                try {
                    url= "http://203.0.113.10/smpp/sendsms?username=SMS_USERNAME&password=SMS_PASSWORD&to="+mobnum+"&from=LABAPP&text="+URLEncoder.encode(s, "UTF-8")+"&msg_type=TEXT&userid=SMS_USER_ID&auth_scheme=plain&password=SMS_AUTH_PASSWORD&v=1.1&format=text";
                }catch (Exception e){}

                    new RequestTask().execute(url);
                alretdialog();
            }
            else {
                Toast.makeText(getActivity(), "Appointment could not be booked, please try again", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Not cancelable, so the only way out is OK. That opens the dashboard and finishes the host
     * activity, so Back does not return to the submitted form.
     */
    protected void alretdialog() {
        AlertDialog.Builder mybulider = new AlertDialog.Builder(getActivity());
        mybulider.setCancelable(false);
        mybulider.setTitle("Confirmation");
        mybulider.setMessage("Appointment has been requested. You will receive the confirmation call soon. In case of Emergency call our helpline: 9000000000");
        mybulider.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent in =new Intent(getActivity(),DashBoard_home.class);
                startActivity(in);
                getActivity().finish();
            }

        });
        AlertDialog ad = mybulider.create();
        ad.show();
    }

    /**
     * Keys are rebuilt only when something is selected. Otherwise getKeys keeps its seed, which is
     * packkey for an intent package or empty.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_appointdone:
                if(arraylistForAddTests.size() > 0)
                {
                    getValueFromAdapter();
                }
                done();
                break;
            case R.id.btn_appointcancel:
                cancel();
                break;
            case R.id.btn_appointcapture:
                // The capture button only shows a limit toast once captureImageTime reaches 2.
                if(captureImageTime >=2) {
                    Toast.makeText(getActivity(), "You can captured only three images", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn1:
                deleteimage1();
                break;

        }
    }
    /**
     * Hides the preview and the delete button and empties encodedImage1, so the next submission
     * sends no first image.
     */
    public void deleteimage1(){
        imageView1.setVisibility(View.GONE);
        encodedImage1 = "";
        btn1.setVisibility(View.GONE);
    }
    // Show the total value in txtShowAmount Textview
    public static void getRemainingTestsValues(int value){
            int getIntegerTestValue = value;
            String str1 = Integer.toString(getIntegerTestValue);
        txtForShowAmount.setText("Rs"+str1);
    }
    /**
     * The greedy pattern ".*@" removes everything through the last '@', leaving the price. For
     * example, ["CBC@250", "Lipid@600"] gives Rs850. An empty list leaves the label untouched, and
     * a suffix that is not an integer makes parseInt throw.
     */
    public void getTestsValue(){
        convertToInt = 0;
        for (int j = 0; j < arraylistForAddTests.size(); j++) {
            String getTestAmount = arraylistForAddTests.get(j).toString().replaceAll(".*@","");
            int getIntegerTestValue =Integer.parseInt(getTestAmount);
              convertToInt += getIntegerTestValue;
              String str1 = Integer.toString(convertToInt);
            txtForShowAmount.setText("Rs"+str1);

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if(spinner.getId() == R.id.spinnerForGender)
        {
            selectgender= spinnerForGender.getItemAtPosition(position).toString();
        }
        else if(spinner.getId() == R.id.spinnerForTitle)
        {
            title = spinnerforTitle.getItemAtPosition(position).toString();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Row adapter with the same remove-and-retotal behaviour as CustomListAdapterPackagee. It
     * holds the caller's list by reference, so removals change that list directly.
     */
    private class CustomListAdapterr extends BaseAdapter {
        int convertToInt = 0;
        private Context mContext;
        private ArrayList<String> list;
        private LayoutInflater inflater;
        public CustomListAdapterr(Context context, ArrayList<String> list) {
            mContext = context;
            this.list = list;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row's string, so callers must index the list
            // themselves.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            MainListHolder mHolder;

            // Standard view-holder reuse: a recycled row keeps its looked-up views in the tag,
            // avoiding repeated findViewById calls.
            if (convertView == null) {
                mHolder = new MainListHolder();

                v = inflater.inflate(R.layout.tests, null);

                mHolder.textview  = (TextView)v. findViewById(R.id.txtForTests);

                mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);

                v.setTag(mHolder);

            } else {
                mHolder = (MainListHolder)v.getTag();

            }
            mHolder.textview.setText(list.get(position));

            // The listener captures the row's position at bind time. notifyDataSetChanged rebinds
            // the rows, so later clicks use refreshed positions. The total is recomputed from the
            // remaining entries and written only while rows remain.
            mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    list.remove(position);
                    notifyDataSetChanged();
                    convertToInt = 0;
                    if(list.size()>0) {
                        for (int r = 0; r < list.size(); r++) {
                            String getTestAmount = list.get(r).toString().replaceAll(".*@", "");
                            int getIntegerTestValue = Integer.parseInt(getTestAmount);
                            convertToInt += getIntegerTestValue;
                            getRemainingTestsValues(convertToInt);

                        }

                    }
                    if(!list.isEmpty()){
                        getRemainingTestsValues(convertToInt);
                    }
                }
            });
            return v;
        }
        class MainListHolder {
            TextView  textview;
            ImageButton imgbtnCancel;
        }

    }
    /**
     * Adapter for package rows. It removes directly from the shared arraylistForAddTests it was
     * given, so a removed package disappears from both the total and the keys built on done.
     */
    private class CustomListAdapterPackagee extends BaseAdapter {
        int convertToInt = 0;
        private Context mContext;
        private ArrayList<String> list;
        private LayoutInflater inflater;
        public CustomListAdapterPackagee(Context context, ArrayList<String> list) {
            mContext = context;
            this.list = list;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            View v = convertView;
            MainListHolder mHolder;

            if (convertView == null) {
                mHolder = new MainListHolder();

                v = inflater.inflate(R.layout.tests, null);

                mHolder.textview  = (TextView)v. findViewById(R.id.txtForTests);

                mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);

                v.setTag(mHolder);

            } else {
                mHolder = (MainListHolder)v.getTag();

            }
            mHolder.textview.setText(list.get(position));

            mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Because list is the fragment's shared selection list, this removal is also
                    // what getValueFromAdapter and getTestsValue will see.
                    list.remove(position);
                    notifyDataSetChanged();
                    convertToInt = 0;
                    if(list.size()>0) {
                        for (int r = 0; r < list.size(); r++) {
                            String getTestAmount = list.get(r).toString().replaceAll(".*@", "");
                            int getIntegerTestValue = Integer.parseInt(getTestAmount);
                            convertToInt += getIntegerTestValue;
                            getRemainingTestsValues(convertToInt);
                        }

                    }
                    if(!list.isEmpty()){
                        getRemainingTestsValues(convertToInt);
                    }
                }
            });
            return v;
        }
        class MainListHolder {
            TextView  textview;
            ImageButton imgbtnCancel;
        }

    }
    /**
     * Adapter for the package passed by intent. Removing its row also clears getKeys, so the
     * intent package key is no longer seeded into the submission.
     */
    private class CustomListAdapterIntent extends BaseAdapter {
        int convertToInt = 0;
        private Context mContext;
        private ArrayList<String> list;
        private LayoutInflater inflater;
        public CustomListAdapterIntent(Context context, ArrayList<String> list) {
            mContext = context;
            this.list = list;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            View v = convertView;
            MainListHolder mHolder;

            if (convertView == null) {
                mHolder = new MainListHolder();

                v = inflater.inflate(R.layout.tests, null);

                mHolder.textview  = (TextView)v. findViewById(R.id.txtForTests);

                mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);

                v.setTag(mHolder);

            } else {
                mHolder = (MainListHolder)v.getTag();

            }
            mHolder.textview.setText(list.get(position));

            mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    list.remove(position);
                    getKeys = "";
                    notifyDataSetChanged();
                    convertToInt = 0;
                    // When rows remain, the total is re-summed from their price suffixes. When the
                    // list becomes empty, the running value 0 is written, so the label shows Rs0.
                    if(list.size()>0) {
                        for (int r = 0; r < list.size(); r++) {
                            String getTestAmount = list.get(r).toString().replaceAll(".*@", "");
                            int getIntegerTestValue = Integer.parseInt(getTestAmount);
                            convertToInt += getIntegerTestValue;
                            getRemainingTestsValues(convertToInt);
                        }

                    }
                    else{
                        getRemainingTestsValues(convertToInt);
                    }
                }
            });
            return v;
        }
        class MainListHolder {
            TextView  textview;
            ImageButton imgbtnCancel;
        }

    }
    /**
     * Performs a GET on the first URL through HttpHandler off the UI thread and logs the reply.
     * String.valueOf turns a null reply into "null" before logging.
     */
    class RequestTask extends AsyncTask<String, String, String> {



        @Override
        protected String doInBackground(String... uri) {

            HttpHandler httpHandler=new HttpHandler();
            String jsonStr = httpHandler.makeServiceCall(uri[0]);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(TAG,String.valueOf(result));

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() == android.R.id.home)) {
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
