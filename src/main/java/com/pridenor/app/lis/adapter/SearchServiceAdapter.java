/*
 * Shows SearchServiceModel entries in service_view rows through the RecyclerView adapter contract.
 * onCreateViewHolder inflates one row, and its ViewHolder looks up the three TextViews once.
 * onBindViewHolder then fills them for a position. The list passed to the constructor is held, not
 * copied, so later changes to it appear once the adapter is notified.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.SearchServiceModel;

import java.util.ArrayList;

/**
 * Binds services ("name@price" tests with their department) to service_view rows.
 */
public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.ViewHolder> {
    private Context context;
    ArrayList<SearchServiceModel> data;

    public SearchServiceAdapter(Context context, ArrayList<SearchServiceModel> data) {
        this.context = context;
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView testname, testdepartment, testprice;

        public ViewHolder(View view) {
            super(view);
            testdepartment = (TextView) view.findViewById(R.id.test_dept);
            testname = (TextView) view.findViewById(R.id.test_name);
            testprice = (TextView) view.findViewById(R.id.test_price);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchServiceModel model = data.get(position);
        String services = model.getTest();
        // The name is split at the first '@': "Lipid Profile@600" gives name "Lipid Profile" and
        // price "Price:600", and with no '@' the whole text is the name and the price is blank.
        // The greedy pattern below drops everything up to the last '@', so "a@b@7" shows name "a"
        // and "Price:7".
        int at = services.indexOf('@');
        holder.testname.setText(at >= 0 ? services.substring(0, at) : services);
        holder.testprice.setText(at >= 0 ? "Price:" + services.replaceAll(".*@", "") : "");
        holder.testdepartment.setText(model.getDepartment());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
