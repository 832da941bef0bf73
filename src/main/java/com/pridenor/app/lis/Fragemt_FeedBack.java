/*
 * The fragment inflates the feedback form, and onActivityCreated looks up its views and wires the
 * state spinner and save button. The spinner writes the picked state into the state field, which
 * the save click reads along with the rating and text fields. The click checks, in order, that all
 * fields are filled, then the mobile number, then the email, then connectivity, and only then
 * calls sendFeedback. sendFeedback sends every value as an encoded GET query through Volley;
 * success shows a thank-you message and pops the back stack, and a failure shows the error
 * message.
 */
package com.pridenor.app.lis;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pridenor.app.lis.Dialog.CustomAlertDialog;
import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import java.util.ArrayList;

/**
 * Collects feedback, validates it locally and sends it to the lab's server (cmd=feedback).
 */
public class Fragemt_FeedBack extends Fragment implements AdapterView.OnItemSelectedListener
{

    EditText name,mobile,email,address;
    private RatingBar mRatUserFeedbackAmbience;
    /**
     * state starts as "" and holds the last spinner pick; the placeholder is sent as the text
     * "null".
     */
    String useraddress,userlocation,username = null,usermobile,userdob,state="", useremail;
    Button savefeedback;
    /**
     * Holds the rating as text, for example 3.5 becomes "3.5"; Float.toString never returns empty
     * text, so the length check on it always passes.
     */
    String feed;
    public static final String TAG = "feedback";
    ArrayAdapter<String> adapter1;
    private ArrayList countries;
    Spinner spinnerForStates;
    View rootView;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.layout_user_feedback_activity, container, false);

       return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lookups go through the activity's whole view tree, which includes rootView by the time
        // onActivityCreated runs.
        spinnerForStates = (Spinner)getActivity().findViewById(R.id.spinnerForStates_feed);
        adapter1= new ArrayAdapter<String>(getActivity(),R.layout.spinner_for_states, new String[] {"Select State","Delhi", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"});
        spinnerForStates.setAdapter(adapter1);
        spinnerForStates.setOnItemSelectedListener(this);
        mRatUserFeedbackAmbience = (RatingBar)getActivity().findViewById(R.id.rat_user_feedback_ambience);


        name=(EditText) getActivity().findViewById(R.id.et_name_feed);
        mobile=(EditText) getActivity().findViewById(R.id.et_mobile_feed);
        address=(EditText) getActivity().findViewById(R.id.et_address_feed);
        email=(EditText) getActivity().findViewById(R.id.et_email_feed);

        savefeedback = (Button) getActivity().findViewById(R.id.btn_register_feed);

        //touch text and get user information----------------------------

        savefeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float serviceRating = mRatUserFeedbackAmbience.getRating();
                feed=Float.toString(serviceRating);

                username=name.getText().toString();

                usermobile=mobile.getText().toString();
                useraddress=address.getText().toString();

                // Placeholder replacement happens at click time; a later spinner pick overwrites
                // it.
                if(state.equals("Select State")){
                    state = "null";
                }
                useremail=email.getText().toString();

                // Trimming makes whitespace-only input count as empty, so it gets the "fill all
                // fields" message.
                if(username.trim().length() > 0 && usermobile.trim().length() > 0 && useraddress.trim().length() > 0
                        && feed.trim().length() > 0 && useremail.trim().length() > 0){

                    boolean emailMsg = isValidEmail(useremail);
                    boolean mobileMsg = isValidPhoneNumber(usermobile);

                    if(mobileMsg){
                        if(emailMsg){
                            ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo netInfo = cm.getActiveNetworkInfo();
                            // No active network, or one not connected or connecting, shows the
                            // alert and sends nothing.
                            if (netInfo == null || !netInfo.isConnectedOrConnecting()){
                                String setTitle = "Alert Message";
                                String setMessage = "Please connect to Internet!!!";
                                CustomAlertDialog cad = new CustomAlertDialog();
                                cad.alretdialog(getActivity(), setTitle, setMessage);
                            }
                            else {
                                sendFeedback();
                            }
                        }
                        else{
                            Toast.makeText(getActivity(),"Please enter valid email address",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Please enter valid mobile number",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(getActivity(),"Please fill all fields ",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void sendFeedback() {
        // Uri.encode percent-encodes each value, so spaces or '&' in a field cannot break the
        // query; for example "12 Main St" becomes "12%20Main%20St".
        String url = IPAddressForProApp.IpAddress + "/PROApp/Json.aspx?cmd=feedback&name=" + Uri.encode(username)
                + "&mobile=" + Uri.encode(usermobile) + "&email=" + Uri.encode(useremail) + "&address=" + Uri.encode(useraddress)
                + "&state=" + Uri.encode(state) + "&rating=" + Uri.encode(feed);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getActivity(), "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                // Returns to the previous back-stack entry once the server replies.
                getFragmentManager().popBackStack();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is created for each send.
        Volley.newRequestQueue(getActivity()).add(stringRequest);
    }

    public boolean isValidPhoneNumber(CharSequence phoneNumber)
    {
        // Only numbers of exactly 10 characters that also match Patterns.PHONE pass; for example
        // "9876543210" passes and "+919876543210", at 13 characters, fails.
        if (phoneNumber.length() < 10 || phoneNumber.length() > 10 || TextUtils.isEmpty(phoneNumber) || !Patterns.PHONE.matcher(phoneNumber).matches()) {
            return false;
        }

        return true;
    }

    public boolean isValidEmail(CharSequence target) {
        // Empty text returns false before the pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the state spinner registers this listener, but the id check keeps other spinners
        // from writing into state.
        Spinner spinner = (Spinner) parent;
        if(spinner.getId() == R.id.spinnerForStates_feed)
        {
            state = spinnerForStates.getItemAtPosition(position).toString();
        }



    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
