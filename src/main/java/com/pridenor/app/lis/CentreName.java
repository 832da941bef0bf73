/*
 * Lets the user pick a medical speciality. On create it requests the department list in a
 * background task, fills a vertical RecyclerView with the raw names, and replaces the picker's
 * string array with a hint followed by the decoded names. Tapping the speciality row opens a
 * managed list dialog with id 1 built from that array, and choosing an entry writes it into the
 * label and may fire the submit button. Submit and row taps both recheck connectivity and show an
 * alert when offline. A reply without a JSON array shows the base error box, whose button hides
 * the box and repeats the request.
 */
package com.pridenor.app.lis;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CentreName extends BaseActivity {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    ProgressDialog dialog;
    ImageView header;
    ConnectionDetector cd;
    final Context context = this;
    String page;
    TextView specialityText;
    SpannableString spannableString;
    LinearLayout specialityParent;
    ImageView submitButton;
    ListView dialog_ListView;
    AlertDialogManager alert = new AlertDialogManager();

    String[] doctors={
            "Dr. John Doe","Dr. JANE ROE",
            "Dr. MARK STONE","Dr. Paul Baker",
            "Dr. Tom Miller","Dr. Adam lee walker",
            "OLIVER FROST",
    };
    AutoCompleteTextView doctorsTextView = null;
    Boolean isInternetPresent = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findspecialitylayout);
        recyclerView = (RecyclerView) findViewById(R.id.fishPriceList);
        // The RecyclerView's own size does not depend on its adapter contents, so adapter changes
        // do not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);
        //get the id of the layout button and texview
        doctorsTextView = (AutoCompleteTextView) findViewById(R.id.doctors);
         specialityParent = (LinearLayout) findViewById(R.id.specialityParent);
         specialityText = (TextView) findViewById(R.id.specialityText);
        submitButton = (ImageView) findViewById(R.id.submitButton);

        //set the hint that is displayed initially
        specialityText.setText("SELECT SPECIALITY");
        // The label starts with the same hint text that onPostExecute puts at index 0 of the
        // picker array, drawn in the primary color.
        specialityText.setTextColor(getResources().getColor(R.color.colorPrimary));

        specialityParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                    // The first call runs onCreateDialog(1); later calls reuse the dialog the
                    // activity kept from that call.
                    showDialog(1);
            }
        });
        cd = new ConnectionDetector(getApplicationContext());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Connectivity is read again on every click instead of being kept from an earlier
                // check.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    if(doctorsTextView.getText().length()>0){
                        // containsValue needs an exact, case-sensitive match with some value in
                        // uniqueDoctor before the loop compares values case-insensitively; a
                        // matching entry ends the handler.
                        if(uniqueDoctor.containsValue(doctorsTextView.getText().toString())){
                            for (Map.Entry<String, String> e: uniqueDoctor.entrySet()) {
                                if(e.getValue().toString().equalsIgnoreCase(doctorsTextView.getText().toString())){
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    alert.showAlertDialog(CentreName.this, "Internet Connection Error", "Please connect to working Internet connection", false);
                }
            }
        });

        doctorsTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> lv, View arg1, int arg2, long arg3) {
                // Hides the soft keyboard once a suggestion is picked, using the window token of
                // the tapped suggestion row.
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(arg1.getApplicationWindowToken(),0);
            }
        });

        // The department request is sent once per onCreate; the error box's retry button is the
        // only other caller.
        TaskDepartments();
    }
    private void TaskDepartments() {
        String departmentApiUrl = "http://services.hospital.example/mobileApp/mobileapp.asmx/LoadDepartment";
        HttpAsyncTaskDepartments departments = new HttpAsyncTaskDepartments();
        // execute runs doInBackground on a worker thread and then onPostExecute on the UI thread,
        // so all view and field updates happen on the UI thread.
        departments.execute(departmentApiUrl);
    }

    public void clearDoctor(View v){
        doctorsTextView.setText("");
    }


    private class HttpAsyncTaskDepartments extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            return ApiCall.GET(urls[0]);
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            try {
                // A reply holding a JSON array is treated as a department list; anything else goes
                // to the error box.
                if(result.contains("[")) {
                    // Keeps the text from the first '[' to the first ']' inclusive, so a body like
                    // <string>[{...}]</string> becomes [{...}]. It is parsed with json-simple,
                    // printed back to JSON, and decoded by Gson into Department objects.
                    departmentList = new Gson().fromJson(((JSONArray) new JSONParser().parse(result.substring(result.indexOf('['), result.indexOf(']') + 1))).toString(),
                            Department.getJsonArrayType());
                    // One slot more than the department count, for the hint. With 3 departments
                    // the array has 4 entries, and department k sits at index k+1.
                    listContent = new String[departmentList.size() + 1];
                    Integer j = 0;
                    listContent[j++] = "SELECT SPECIALITY";
                    for (Department i : departmentList) {
                        // Names arrive with "&amp;" escaped, so they are turned back into "&" for
                        // the picker. The recycler adapter below still shows the raw names from
                        // departmentList.
                        listContent[j++] = i.getDepartment().replace("&amp;", "&");
                    }

                    // The layout manager, adapter and touch listener are created anew on each
                    // successful reply.
                    layoutManager =  new LinearLayoutManager(CentreName.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new MyRecyclerHealthTipsAdapter(CentreName.this, departmentList);
                    recyclerView.setAdapter(mAdapter);
                    // The touch position indexes departmentList directly, because the recycler
                    // list has no hint row, unlike the picker array.
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CentreName.this, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {
                            String selectedSpeciality = departmentList.get(position).getDepartment().toString();
                            isInternetPresent = cd.isConnectingToInternet();
                            if (isInternetPresent) {
                                if (doctorsTextView.getText().length() > 0) {
                                    if (uniqueDoctor.containsValue(doctorsTextView.getText().toString())) {
                                        for (Map.Entry<String, String> e : uniqueDoctor.entrySet()) {
                                            if (e.getValue().toString().equalsIgnoreCase(doctorsTextView.getText().toString())) {
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Sets the slide animations for the next activity transition. It
                                // is reached only when online, and when the typed doctor text has
                                // no case-insensitive match among uniqueDoctor's values.
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                            } else {
                                alert.showAlertDialog(CentreName.this, "Internet Connection Error", "Please connect to working Internet connection", false);
                            }

                        }
                    }));
                } else {
                    // Shows the base error box with the reply text and takes the TextView it
                    // returns as a retry button.
                    TextView open = showBaseServerErrorAlertBox(result);
                    open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            hideBaseServerErrorAlertBox();
                            TaskDepartments();
                        }
                    });
                }
            } catch (ParseException pe) {
                // A parse failure is only printed to standard output. The list, picker array and
                // screen stay as they were, and no retry is offered.
                System.out.println("position: " + pe.getPosition());
                System.out.println(pe);
            }
        }
    }



    /**
     * Shared by the adapter and the row click handler, so positions in the recycler match indices
     * in this list.
     */
    List<Department> departmentList = new ArrayList<Department>();
    /**
     * Shows one card per department. It holds the list it was given, so it reflects that list's
     * contents.
     */
    private class MyRecyclerHealthTipsAdapter extends RecyclerView.Adapter<MyRecyclerHealthTipsAdapter.ViewHolder>{

        private Context context;
        List<Department> tipsdata;
        public MyRecyclerHealthTipsAdapter(CentreName helthTips, List<Department> healthtipsdata){
            this.context = helthTips;
            tipsdata = healthtipsdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the card itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_speclite, parent, false);
            ViewHolder vh = new ViewHolder(itemView);
            return vh;
        }




        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Department centerModel = tipsdata.get(position);
            // Binds the department name exactly as received from the server.
            holder.tipsname.setText(centerModel.getDepartment());
        }

        @Override
        public int getItemCount() {
            return tipsdata.size();
        }

        public  class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tipsname;



            public ViewHolder(View view) {
                super(view);
                // The title view is looked up once per holder and reused each time the holder is
                // rebound.
                tipsname = (TextView) view.findViewById(R.id.tips_name);

            }





        }
    }

    /**
     * Compared by value against the typed doctor text in the submit and row handlers; its keys are
     * not read there.
     */
    Map<String,String> uniqueDoctor = new HashMap<>();
    /**
     * Picker content used until a successful reply replaces this field with the hint plus the
     * server's names.
     */
    String[] listContent={ "Aesthetic and Reconstructive Surgery",
            "Audiology & Speech Therapy", "Ayurveda Medicine","Cardiology", "Clinical Allergist", "Dental Care", "Dermatology/Trichology", "Diabetic Educator",
            "Dietician", "Endocrinology", "ENT", "Foetal Medicine", " Gastroenterology", "General/ Laproscopic Surgery", "GI Surgery", "Internal Medicine"};

    /**
     * Builds the dialog for showDialog(1); any other id gets null. The activity keeps the built
     * dialog, so this runs only the first time it is shown.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch(id) {
            case 1:
                dialog = new Dialog(this);

                dialog.setContentView(R.layout.specialitylayout);
                dialog.setTitle("Search Specialities");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new Dialog.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                dialog.setOnDismissListener(new Dialog.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                dialog_ListView = (ListView) dialog.findViewById(R.id.dialoglist);
                // ArrayAdapter wraps whichever array listContent refers to at this moment. If the
                // dialog is first opened before the reply arrives, it keeps the default list,
                // because reassigning the field later does not reach this adapter.
                dialog_ListView.setAdapter(new ArrayAdapter<String>(this, R.layout.listlayoutt, listContent));

                dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        specialityText.setText(parent.getItemAtPosition(position).toString());
                        // Picking an entry other than the hint also triggers the submit button,
                        // which runs its connectivity check.
                        if(parent.getItemAtPosition(position).toString()!="SELECT SPECIALITY"){
                            submitButton.performClick();
                        }

                        // dismissDialog hides the dialog but keeps it for the next showDialog(1).
                        dismissDialog(1);
                    }
                });
                break;
            default:
                break;
        }
        return dialog;
    }

}
