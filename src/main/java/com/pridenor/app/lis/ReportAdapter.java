/*
 * Adapts one flat list of Item objects into two row kinds: a lab header with patient details and a
 * report line with its ready state. isSection decides the kind everywhere: the view type, whether
 * the row is enabled, and which layout getView fills. Section items must be ReportSectionItem and
 * all others ReportItem, because getView casts them.
 */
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
 * Shows the report list: a ReportSectionItem as a lab id header with patient details, and a
 * ReportItem as a report title with its ready state. Headers are not clickable.
 */
public class ReportAdapter extends ArrayAdapter<Item> {

    private final ArrayList<Item> items;
    private final LayoutInflater vi;

    public ReportAdapter(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle header rows only as headers and report rows only as
        // reports, so a reused convertView always has the matching layout and is inflated only
        // when null.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isSection() ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so they cannot be clicked or selected.
        return !items.get(position).isSection();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final Item i = items.get(position);
        if (i.isSection()) {
            ReportSectionItem si = (ReportSectionItem) i;
            if (v == null) {
                v = vi.inflate(R.layout.list_item_report_section, parent, false);
            }
            ((TextView) v.findViewById(R.id.report_labid)).setText("Lab ID: " + si.labid);
            ((TextView) v.findViewById(R.id.report_name)).setText(si.name);
            ((TextView) v.findViewById(R.id.report_age)).setText("Age: " + si.age);
            ((TextView) v.findViewById(R.id.report_gender)).setText(si.gender);
            ((TextView) v.findViewById(R.id.report_date)).setText(si.date);
        } else {
            ReportItem ri = (ReportItem) i;
            if (v == null) {
                v = vi.inflate(R.layout.list_item_report, parent, false);
            }
            ((TextView) v.findViewById(R.id.report_title)).setText(ri.reporttitle);
            TextView ready = (TextView) v.findViewById(R.id.report_ready);
            ready.setText(ri.ready);
            // Green when the state is "Ready" or "true" in any letter case, or exactly "1"; any
            // other value, including null, shows red.
            ready.setTextColor("Ready".equalsIgnoreCase(ri.ready) || "1".equals(ri.ready)
                    || "true".equalsIgnoreCase(ri.ready) ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
        }
        return v;
    }
}
