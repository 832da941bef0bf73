/*
 * Shows one centred TextView per TimeAvailable slot, labelled with its start time and coloured by
 * status: green for "Available", red for "Booked" and grey for anything else. Only Available slots
 * get a click listener. That listener starts AddMemberActivity and puts the slot's start time
 * under "start_time".
 */
package com.pridenor.app.lis.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenor.app.lis.AddMemberActivity;

import java.util.List;

/**
 * The day's time slots: an Available one opens the booking form with its start time.
 */
public class SelectAppointmentAdapter extends BaseAdapter {
    private Context context;
    private List<TimeAvailable> slots;
    private SelectAppointmentActivity activity;

    public SelectAppointmentAdapter(Context context, List<TimeAvailable> slots, String doctorId, String deptName,
                                    String day, SelectAppointmentActivity activity) {
        this.context = context;
        this.slots = slots;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TimeAvailable slot = slots.get(position);
        TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setText(slot.getStartTime());
        boolean open = "Available".equals(slot.getStatus());
        cell.setBackgroundColor(open ? Color.parseColor("#43A047")
                : "Booked".equals(slot.getStatus()) ? Color.parseColor("#E53935") : Color.parseColor("#E0E0E0"));
        cell.setTextColor(open ? Color.WHITE : Color.DKGRAY);
        // The null listener for other slots clears any listener a recycled cell kept from an
        // earlier Available slot.
        cell.setOnClickListener(open ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddMemberActivity.class);
                intent.putExtra("start_time", slot.getStartTime());
                activity.startActivity(intent);
            }
        } : null);
        return cell;
    }
}
