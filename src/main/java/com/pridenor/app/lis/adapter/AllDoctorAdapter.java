/*
 * Fills one list row per TempDoctor from the adapter's list, reusing recycled rows.
 */
package com.pridenor.app.lis.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pridenor.app.lis.R;
import com.pridenor.app.lis.TempDoctor;

import java.util.List;

/**
 * One row per department of the chosen centre.
 */
public class AllDoctorAdapter extends ArrayAdapter<TempDoctor> {
    private Activity activity;
    private int layoutId;

    public AllDoctorAdapter(Activity activity, int layoutId, List<TempDoctor> doctors) {
        super(activity, layoutId, doctors);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so the layout passed in must contain the three
        // TextViews set below.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
        TempDoctor doctor = getItem(position);
        ((TextView) view.findViewById(R.id.doctor_name)).setText(doctor.getDepartment());
        ((TextView) view.findViewById(R.id.doctor_department)).setText(doctor.getDepartmentid());
        ((TextView) view.findViewById(R.id.doctor_centre)).setText(doctor.getCentreNmae());
        return view;
    }
}
