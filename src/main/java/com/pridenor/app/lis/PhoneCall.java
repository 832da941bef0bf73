/*
 * Fragment that prefills a lab name, an address and a phone number, then opens the phone dialer
 * with the number in its mobile field. onCreateView only inflates fragment_phone_call.
 * onActivityCreated finds the views through the host activity, fills them and wires the call
 * button. The handler reads the field at click time, so any edit the user makes is what gets
 * dialled.
 */
package com.pridenor.app.lis;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Call Dialer
 * Use for Call
*/
public class PhoneCall extends Fragment {
    View rootView;
    Button call;
    public static final String JSON_ARRAY = "result";
    private Spinner spinnerForStates;
    private JSONArray jsonarray;
    private EditText address,mobnumber;
    public static final String TAG = "phoneCall";
    private ArrayList<String> students = new ArrayList<String>();
    public static final String TAG_SESSION="Address";
    public static final String TAG_NAME="NAME";
    public static final String TAG_COURSE="ContactNumber";
    EditText enter_mobile_noo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_phone_call, container, false);
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        students = new ArrayList<String>();
        students.add("Example Lab");
        // Views are looked up through getActivity() rather than rootView, which works because by
        // onActivityCreated the inflated layout is attached to the activity.
        spinnerForStates = (Spinner) getActivity().findViewById(R.id.spinner_cityy);
        spinnerForStates.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_for_states, students));

        address = (EditText) getActivity().findViewById(R.id.addresss);
        address.setText("12 Example Street, Sample City 000000");
        // mobnumber and enter_mobile_noo resolve to the same view id, so the number set here is
        // the default that the call button reads.
        mobnumber = (EditText) getActivity().findViewById(R.id.enter_mobile_noo);
        mobnumber.setText("000 5550 0100");
        call = (Button)getActivity().findViewById(R.id.btn_search_center_phonee);
        enter_mobile_noo = (EditText)getActivity().findViewById(R.id.enter_mobile_noo);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mob = enter_mobile_noo.getText().toString();
                String mobileno="tel:"+mob;
                // ACTION_DIAL opens the dialer with the number filled in without placing the call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(mobileno));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
    }
}
