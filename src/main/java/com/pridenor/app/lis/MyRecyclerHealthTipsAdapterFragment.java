/*
 * Lists health tips by name: each row inflates tips_view_data and binds the tip name from the
 * HealthTipsModel at that position. The ViewHolder looks up its single TextView once, and the size
 * of the list handed to the constructor sets the row count.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenor.app.lis.model.HealthTipsModel;

import java.util.ArrayList;

/**
 *  Tips center Data
 */
public class MyRecyclerHealthTipsAdapterFragment extends RecyclerView.Adapter<MyRecyclerHealthTipsAdapterFragment.ViewHolder>{
    private Context context;
    /**
     * Read on every bind and count, so changes to this list appear only after the adapter is
     * notified.
     */
    ArrayList<HealthTipsModel> tipsdata;
    public MyRecyclerHealthTipsAdapterFragment(Activity helthTips, ArrayList<HealthTipsModel> healthtipsdata){
        context = helthTips;
        tipsdata = healthtipsdata;
    }
    @Override
    public MyRecyclerHealthTipsAdapterFragment.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tips_view_data, viewGroup, false);
        return new MyRecyclerHealthTipsAdapterFragment.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MyRecyclerHealthTipsAdapterFragment.ViewHolder viewHolder, int i) {
        // Position i maps straight to index i of the list, with no filtering or reordering.
        HealthTipsModel centerModel = tipsdata.get(i);
        viewHolder.tipsname.setText(centerModel.getTipsName());
    }



    @Override
    public int getItemCount() {
        return tipsdata.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tipsname;
        public ViewHolder(View view) {
            super(view);
            tipsname=(TextView)view.findViewById(R.id.tips_name);
        }
    }

}
