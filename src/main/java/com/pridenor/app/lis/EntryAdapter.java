package com.pridenor.app.lis;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a lab report: a SectionItem as the profile header, an EntryItem as the test with its value,
 * unit and normal range. Abnormal values are shown in red.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

    private final ArrayList<Item> items;
    private final LayoutInflater vi;

    public EntryAdapter(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isSection() ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isSection();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final Item i = items.get(position);
        if (i.isSection()) {
            SectionItem si = (SectionItem) i;
            if (v == null) {
                v = vi.inflate(R.layout.list_item_section, parent, false);
            }
            ((TextView) v.findViewById(R.id.list_item_section_text)).setText(si.getTitle());
        } else {
            EntryItem ei = (EntryItem) i;
            if (v == null) {
                v = vi.inflate(R.layout.list_item_entry, parent, false);
            }
            ((TextView) v.findViewById(R.id.list_item_entry_test)).setText(ei.test);
            TextView value = (TextView) v.findViewById(R.id.list_item_entry_value);
            value.setText(ei.testvalue + " " + ei.unit);
            boolean abnormal = ei.abnormal != null && ei.abnormal.trim().length() > 0
                    && !"0".equals(ei.abnormal.trim()) && !"false".equalsIgnoreCase(ei.abnormal.trim())
                    && !"null".equalsIgnoreCase(ei.abnormal.trim());
            value.setTextColor(abnormal ? Color.parseColor("#C62828") : Color.parseColor("#212121"));
            TextView range = (TextView) v.findViewById(R.id.list_item_entry_range);
            boolean numeric = "1".equals(ei.isnumeric) || "true".equalsIgnoreCase(ei.isnumeric);
            if (numeric) {
                range.setVisibility(View.VISIBLE);
                range.setText("Range: " + ei.lowrange + " - " + ei.highrange + " " + ei.unit);
            } else {
                range.setVisibility(View.GONE);
            }
        }
        return v;
    }
}
