/*
 * Fills a month grid with one TextView cell per CalendarDays entry and reuses convertView when the
 * grid offers one. A day whose status is "Green" gets a green cell whose click opens
 * SelectAppointmentActivity, passing the ids and department name given to the constructor plus the
 * day. Any other status gets a grey cell with no listener. The month calendar passed in supplies
 * the month and year of the booking date.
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

import com.pridenor.app.lis.CalendarActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The month grid: a Green day can be booked and opens its time slots, a Grey one cannot.
 */
public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private List<CalendarDays> days;
    private String doctorId, centerId, deptName, deptId;
    private CalendarActivity activity;
    private GregorianCalendar month;

    public CalendarAdapter(Context context, List<CalendarDays> days, String doctorId, String centerId,
                           String deptName, String deptId, CalendarActivity activity, GregorianCalendar month) {
        this.context = context;
        this.days = days;
        this.doctorId = doctorId;
        this.centerId = centerId;
        this.deptName = deptName;
        this.deptId = deptId;
        this.activity = activity;
        this.month = month;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CalendarDays day = days.get(position);
        // The cast relies on recycled views being TextViews, which holds because getView only ever
        // returns TextViews.
        TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setText(day.getDay());
        // equals is called on the constant, so a null status counts as closed rather than
        // throwing.
        boolean open = "Green".equals(day.getStatus());
        cell.setBackgroundColor(open ? Color.parseColor("#43A047") : Color.parseColor("#E0E0E0"));
        cell.setTextColor(open ? Color.WHITE : Color.DKGRAY);
        // Closed days get an explicit null listener because a recycled cell may still carry an
        // earlier open day's listener.
        cell.setOnClickListener(open ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectAppointmentActivity.class);
                intent.putExtra("doctor_id", doctorId);
                intent.putExtra("departmentt_name", deptName);
                intent.putExtra("day", day.getDay());
                intent.putExtra("Cnter_id", centerId);
                intent.putExtra("departmentt_id", deptId);
                // The date is built in the dd-MM-yyyy shape of DateTimeUtility.APP_DATE_FORMAT.
                // Calendar.MONTH counts from zero, so month index 2 becomes "03" and day "5" gives
                // "05-03-" plus the four-digit year. getDay must hold a plain number, or parseInt
                // throws on the click.
                intent.putExtra("appDate", String.format(Locale.ENGLISH, "%02d-%02d-%04d",
                        Integer.parseInt(day.getDay()), month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR)));
                activity.startActivity(intent);
            }
        } : null);
        return cell;
    }
}
