/*
 * Lists health tips, one text row each: onCreateViewHolder inflates tips_view_data, and
 * onBindViewHolder puts the tip name from the HealthTipsModel at the given position into that row.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenor.app.lis.HelthTips;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.HealthTipsModel;

import java.util.ArrayList;

public class MyRecyclerHealthTipsAdapter extends RecyclerView.Adapter<MyRecyclerHealthTipsAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference from the constructor, and its size drives getItemCount, so any change to
     * it needs a notify call before the list updates.
     */
    ArrayList<HealthTipsModel> tipsdata;


    public MyRecyclerHealthTipsAdapter(HelthTips helthTips, ArrayList<HealthTipsModel> healthtipsdata) {
        this.context = helthTips;
        this.tipsdata = healthtipsdata;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tipsname;

        public ViewHolder(View view) {
            super(view);

            // Looked up once when the row is inflated, so binding only has to set the text.
            tipsname = (TextView) view.findViewById(R.id.tips_name);

        }
    }

    @Override
    public MyRecyclerHealthTipsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tips_view_data, parent, false);

        return new  MyRecyclerHealthTipsAdapter.ViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final  MyRecyclerHealthTipsAdapter.ViewHolder holder, int position) {

            HealthTipsModel centerModel = tipsdata.get(position);
            holder.tipsname.setText(centerModel.getTipsName());

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return tipsdata.size();
    }

    }
