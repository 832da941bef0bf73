/*
 * Shows a mutable list of test strings, each with a remove button, and reports the new total price
 * after a removal. Each click removes its row from the shared list, refreshes the rows and sums
 * the price after '@' in every remaining item. The total goes to a static method of
 * Makeappointment when the context is that activity, and to OneFragment otherwise.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridenor.app.lis.Makeappointment;
import com.pridenor.app.lis.OneFragment;
import com.pridenor.app.lis.R;

import java.util.ArrayList;

/**
 * List of the selected tests ("name@price"), each with a remove button.
 * Removing a test recomputes the total shown by the booking screen.
 */
public class CustomListAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Running total, reset to 0 at the start of each recount.
     */
    int convertToInt = 0;

    public CustomListAdapter(Context context, ArrayList<String> list) {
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
        // Returns the position itself, not the test string.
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
            v = inflater.inflate(R.layout.tests, null);
            mHolder.textview = (TextView) v.findViewById(R.id.txtForTests);
            mHolder.imgbtnCancel = (ImageButton) v.findViewById(R.id.imgbtnForRemoveTests);
            v.setTag(mHolder);
        } else {
            mHolder = (MainListHolder) v.getTag();
        }

        mHolder.textview.setText(list.get(position));
        // The listener is set again on every bind, so after notifyDataSetChanged each button
        // removes the row at its current position.
        mHolder.imgbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
                convertToInt = 0;
                for (int r = 0; r < list.size(); r++) {
                    // The greedy pattern drops everything through the last '@', so "CBC@250"
                    // leaves "250". With "CBC@250" and "LFT@400", removing CBC gives a total of
                    // 400.
                    String getTestAmount = list.get(r).replaceAll(".*@", "");
                    try {
                        convertToInt = convertToInt + Integer.parseInt(getTestAmount.trim());
                    } catch (NumberFormatException e) {
                        // an item without a price adds nothing
                    }
                }
                // An empty list reports 0.
                showTotal(convertToInt);
            }
        });
        return v;
    }

    private void showTotal(int value) {
        // Both targets are static calls, so no instance of either class is needed here.
        if (mContext instanceof Makeappointment) {
            Makeappointment.getRemainingTestsValues(value);
        } else {
            OneFragment.getRemainingTestsValues(value);
        }
    }

    class MainListHolder {
        TextView textview;
        ImageButton imgbtnCancel;
    }
}
