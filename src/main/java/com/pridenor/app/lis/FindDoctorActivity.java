/*
 * Lets the user pick a diagnostic centre from a dialog and optionally type a doctor name with
 * suggestions, then opens either the doctor's calendar or the list of doctors for the centre.
 * onCreate wires the views and starts HttpAsyncTaskDepartments, which fills listContent and
 * membersMap (trimmed centre name to centre ID) and, only on success, chains HttpAsyncTaskDoctors,
 * which fills uniqueDoctor (centre ID to display name) and the suggestion adapter. The dialog
 * stores the picked centre ID through AppUser, and the submit click reads it back at that moment.
 * A server reply without a JSON array shows a retry box that re-runs the same task.
 */
package com.pridenor.app.lis;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class FindDoctorActivity extends BaseActivity {

    /**
     * Holds the list parsed by the most recent successful doctor load; each load replaces it.
     */
    ArrayList<TempDoctor> resultList;
    private List<TempDoctor> membersList;
    ListView dialog_ListView;
    LinearLayout specialityParent;
    TextView specialityText;
    ImageView header;
    ImageView submitButton;
    SpannableString title;
    AlertDialogManager alert = new AlertDialogManager();
    final Context context = this;
    /**
     * Initial suggestion array; a successful doctor load replaces it with the values of
     * uniqueDoctor.
     */
    String[] doctors = {"Dr. Aaron Fields","Dr. BETH MORROW","Dr. CARL DUNE","Dr. Dana Whitfield","Dr. Evan Pike","Dr. Fiona lake stone","PAUL WESTER"};
    AutoCompleteTextView doctorsTextView = null;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Stays empty until the centres load, so a dialog opened before then shows no rows.
     */
    String[] listContent = new String[0];
    /**
     * Keyed by centre ID, and only the first name seen for an ID is kept; the submit click matches
     * typed text against its values.
     */
    Map<String, String> uniqueDoctor = new HashMap<String, String>();
    String page;
    String patient_id;
    String iddd = "1";
    ProgressDialog dialog;
    /**
     * Maps trimmed centre names to centre IDs; it is cleared and rebuilt on each successful centre
     * load.
     */
    Map<String, String> membersMap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        membersMap = new HashMap<String, String>();
        //------------------Custom font code-------------//

        setContentView(R.layout.activity_find_doctor);
        // The title text is empty, so every span below covers the range 0 to 0 and the action bar
        // shows only the icon.
        SpannableString s = new SpannableString("");
        s.setSpan(new TypefaceSpan(this, "CircularStd-Book.otf"), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#0ABDA0")), 0,
                s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.blallogo);
        getSupportActionBar()
                .setBackgroundDrawable(
                        new ColorDrawable(Color.parseColor("#ffffff")));
        getSupportActionBar().setTitle(s);
        //------------------Custom font code-------------//
        doctorsTextView = (AutoCompleteTextView) findViewById(R.id.doctors);


        specialityParent = (LinearLayout) findViewById(R.id.specialityParent);
        specialityText = (TextView) findViewById(R.id.specialityText);
        submitButton = (ImageView) findViewById(R.id.submitButton);

        specialityText.setText("SELECT CENTRE");
        // Clears any centre ID kept from an earlier visit, so submitting without a pick carries no
        // stale centre.
        AppUser.setSelectedPatientId(context, null);
        specialityText.setTextColor(getResources().getColor(R.color.colorPrimary));

        specialityParent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The first call builds the dialog through onCreateDialog(1); later calls reuse
                // that same dialog.
                showDialog(1);
            }
        });
        cd = new ConnectionDetector(getApplicationContext());
        submitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // get Internet status
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent)
                {

                    Intent intent = new Intent(FindDoctorActivity.this, AllDoctorsActivity.class);
                    // The selected centre ID is read from AppUser at click time: the last centre
                    // picked in this screen, or empty when none or the placeholder is picked.
                    patient_id=AppUser.getSelectedPatientId(context);
                    intent.putExtra("centername",specialityText.getText());
                    intent.putExtra("Center_id",patient_id);

                    // With text typed, a match against a known doctor name goes to the calendar;
                    // any other text adds a doctor_id extra to the centre intent.
                    if(doctorsTextView.getText().length() > 0)
                    {
                        // containsValue is case-sensitive, and the loop then compares ignoring
                        // case; an exact match always satisfies the loop, so the return is reached
                        // and AllDoctorsActivity never starts in that case. Example: typed "Dr.
                        // Main Lab" equals the value for key "7", so CalendarActivity gets
                        // Center_id "7".
                        if(uniqueDoctor.containsValue(doctorsTextView.getText().toString())){
                            for (Map.Entry<String,String> e : uniqueDoctor.entrySet()){
                                if(e.getValue().toString().equalsIgnoreCase(doctorsTextView.getText().toString()))
                                {
                                    Intent intent2 = new Intent(FindDoctorActivity.this, CalendarActivity.class);
                                    // The matched entry's key, a centre ID, is passed rather than
                                    // the centre picked in the dialog.
                                    intent2.putExtra("Center_id",e.getKey());
                                    startActivity(intent2);
                                    return;
                                }
                            }

                        }
                        else
                        {
                            intent.putExtra("doctor_id",specialityText.getText());
                        }
                    }
                    else
                    {
                        intent.putExtra("centername",specialityText.getText());
                        intent.putExtra("Center_id",patient_id);
                    }
                    startActivity(intent);


                } else {
                    // Internet Connection is not present
                    alert.showAlertDialog(FindDoctorActivity.this, "Internet Connection Error","Please connect to working Internet connection", false);
                }

            }

        });

        doctorsTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Hides the soft keyboard once a suggestion is chosen, so the screen is not
                // covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        });

        // Only the centre load starts here; the doctor load is chained from its success.
        TaskDepartments();
    }

    private void TaskDepartments() {
        HttpAsyncTaskDepartments taskOne = new HttpAsyncTaskDepartments();
        taskOne.execute("http://203.0.113.10:8081/LIS/Design/lab/services/MobileApp.asmx/LoadCentre");
    }

    private void TaskDoctors() {
        HttpAsyncTaskDoctors taskOne = new HttpAsyncTaskDoctors();
        taskOne.execute("http://203.0.113.10:8081/LIS/Design/lab/services/MobileApp.asmx/LoadCentre");
    }

    /**
     * Shows a progress dialog before the request; onPostExecute hides it on every path it handles,
     * including the retry box and a parse failure.
     */
    private class HttpAsyncTaskDoctors extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {

            showProgressDialog(FindDoctorActivity.this,"Loading data, Keep patience!");
        }

        @Override
        protected String doInBackground(String... urls) {


            // Runs off the main thread; the result is handled in onPostExecute on the main thread.
            return ApiCall.GET(urls[0]);
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            try {

                // Only the text from the first '[' to the first ']' is parsed. Example:
                // {"d":[{...},{...}]} becomes [{...},{...}], which is re-serialised and mapped by
                // Gson into TempDoctor objects.
                if (result.contains("[")) {
                    JSONParser parser = new JSONParser();
                    org.json.simple.JSONArray jsonArray = (JSONArray) parser.parse(result.substring(result.indexOf('['), result.indexOf(']') + 1));
                    String jsonArrayString = jsonArray.toString();
                    Gson gson = new Gson();
                    resultList = gson.fromJson(jsonArrayString, TempDoctor.getJsonArrayType());
                    //set doctor list Map with unique values

                    for(TempDoctor tempDoctor : resultList)
                    {
                        // The inner if/else is the body of this check, so an ID already present is
                        // skipped. Names containing "Dr" (case-sensitive) are kept as they are;
                        // others get the prefix, for example "Main Lab" becomes "Dr. Main Lab".
                        if(!uniqueDoctor.containsKey(tempDoctor.getCentreID()))
                        if(tempDoctor.getCentreNmae().contains("Dr"))
                        {uniqueDoctor.put(tempDoctor.getCentreID(),tempDoctor.getCentreNmae());}
                        else
                        {uniqueDoctor.put(tempDoctor.getCentreID(),"Dr. "+tempDoctor.getCentreNmae());}

                    }
                    // The array follows HashMap iteration order, so suggestions are not in the
                    // server's order.
                    doctors=new String[uniqueDoctor.size()];
                    Integer doctorsCount = 0;
                    for (Map.Entry<String, String> entry : uniqueDoctor.entrySet()) {
                        doctors[doctorsCount++] = entry.getValue();

                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.dropdown_list_item, doctors);
                    // Suggestions appear after a single typed character.
                    doctorsTextView.setThreshold(1);
                    doctorsTextView.setAdapter(adapter);
                }
                else {
                    showBaseServerErrorAlertBox(result).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            hideBaseServerErrorAlertBox();
                            // Retrying re-runs only the doctor load; the centre list is left as it
                            // is.
                            TaskDoctors();
                        }
                    });

                }
            } catch (ParseException pe) {
                // A parse failure is printed and shown; the suggestion list keeps its previous
                // contents.
                System.out.println("position: " + pe.getPosition());
                System.out.println(pe);
                showToast("Could not read the doctors from the server");
            }
            hideProgressDialog();
        }
    }


    /**
     * Public with a single View parameter, the form an android:onClick layout attribute calls;
     * uniqueDoctor and the adapter are unchanged.
     */
    public void clearDoctor(View view){

        doctorsTextView.setText("");
    }


    /**
     * Fetches the centre list without a progress dialog and, on success, rebuilds the dialog's
     * rows and the name-to-ID map before starting the doctor load.
     */
    private class HttpAsyncTaskDepartments extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            return ApiCall.GET(urls[0]);
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {



            try {


                if (result.contains("[")) {
                    JSONParser parser = new JSONParser();
                    org.json.simple.JSONArray jsonArray = (JSONArray) parser.parse(result.substring(result.indexOf('['), result.indexOf(']') + 1));
                    String jsonArrayString = jsonArray.toString();
                    Gson gson = new Gson();
                    List<Department> departmentList = gson.fromJson(jsonArrayString, Department.getJsonArrayType());
                    // One extra slot holds the placeholder at index 0. Example: centres "A" and
                    // "B" give ["SELECT CENTRE", "A", "B"].
                    listContent = new String[departmentList.size() + 1];
                    Integer departmentCount = 0;
                    membersMap.clear();
                    listContent[departmentCount++] = "SELECT CENTRE";
                    for (Department d : departmentList) {
                        listContent[departmentCount++] = d.getCentreNmae();
                        // Keys are trimmed names; the dialog list shows untrimmed names, which the
                        // pick trims before the lookup.
                        membersMap.put(d.getCentreNmae().toString().trim(), d.getCentreID());
                    }
                    // dialog_ListView is null until the dialog is first opened; onCreateDialog
                    // then reads the current listContent itself.
                    if (dialog_ListView != null)
                        dialog_ListView.setAdapter(new ArrayAdapter<String>(context, R.layout.listlayoutt, listContent));
                    // Reached only after the centres parse, so a server error or a parse failure
                    // here never starts the doctor load.
                    TaskDoctors();
                }
                else {
                    showBaseServerErrorAlertBox(result).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                           hideBaseServerErrorAlertBox();
                            // On a later success the retried centre load again chains the doctor
                            // load.
                            TaskDepartments();
                        }
                    });

                }
            } catch (ParseException pe) {
                System.out.println("position: " + pe.getPosition());
                System.out.println(pe);
                showToast("Could not read the centres from the server");
            }
        }

    }



    /**
     * The dialog is built once and cached by showDialog; centres loaded after its first open
     * replace its adapter.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
            case 1:
                // Only id 1 builds a dialog; any other id returns null.
                dialog  = new Dialog(FindDoctorActivity.this);
                dialog.setContentView(R.layout.specialitylayout);
                dialog.setTitle("SPECIALITIES");

                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                // Kept in a field so a later centre load can replace the rows of the cached
                // dialog.
                dialog_ListView = (ListView) dialog.findViewById(R.id.dialoglist);

                dialog_ListView.setAdapter(new ArrayAdapter<String>(this,R.layout.listlayoutt, listContent));
                dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> a, View v, int i, long id) {

                        // The label takes the picked text at once; both branches below set the
                        // same text again.
                        specialityText.setText(a.getItemAtPosition(i).toString());


                        // Picking the placeholder resets the label and clears the stored centre.
                        if (a.getItemAtPosition(i).toString().contentEquals("SELECT CENTRE")) {
                            specialityText.setText(a.getItemAtPosition(i).toString());
                            AppUser.setSelectedPatientId(FindDoctorActivity.this, null);
                        } else {
                            String centername = a.getItemAtPosition(i).toString();
                            specialityText.setText(centername);
                            // The lookup uses the trimmed name to fit the map's keys, and gives
                            // null for a name not present in membersMap.
                            AppUser.setSelectedPatientId(FindDoctorActivity.this, membersMap.get(centername.trim()));
                            AppUser.setSelectedPatientDetail(FindDoctorActivity.this, centername);
                        }

                        // dismissDialog keeps the dialog cached, so the next showDialog(1) reopens
                        // it with its current rows.
                        dismissDialog(1);
                    }
                });
                break;
        }
        return dialog;

    };
}
