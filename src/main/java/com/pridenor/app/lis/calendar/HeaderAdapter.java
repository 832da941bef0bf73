/*
 * Supplies seven centred TextViews holding the short English day names for the header row of the
 * month grid. Position maps directly to DAYS, so column i names the i-th weekday counted from
 * Sunday.
 */
package com.pridenor.app.lis.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The week day names above the month grid, Sunday first like CalendarActivity's offsets.
 */
public class HeaderAdapter extends BaseAdapter {
    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private Context context;

    public HeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return DAYS.length;
    }

    @Override
    public Object getItem(int position) {
        return DAYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only as a TextView, which is all this adapter ever creates.
        TextView text = convertView != null ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(DAYS[position]);
        return text;
    }
}
