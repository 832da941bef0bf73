/*
 * Shows centres as a list in which each row displays the centre name: onCreateViewHolder inflates
 * centre_view, and onBindViewHolder writes CenterModel.getCentre() for the given position into the
 * name view.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenor.app.lis.CentreActivity;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.CenterModel;

import java.util.ArrayList;

public class MyRecyclerViewCentreAdapter extends RecyclerView.Adapter<MyRecyclerViewCentreAdapter.ViewHolder> {
    private Context context;

    /**
     * Shared by reference with the calling activity; getItemCount reports its size, and each bind
     * reads it by position.
     */
    ArrayList<CenterModel> centredata;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCentreID,txtCentreName,txtAddress,txtContact;

        public ViewHolder(View view) {
            super(view);
            // The views are found once per inflated row and reused whenever the RecyclerView
            // recycles the holder.
            txtCentreName = (TextView) view.findViewById(R.id.center_item_section_text);
            txtAddress = (TextView) view.findViewById(R.id.center_address);
            txtContact = (TextView) view.findViewById(R.id.center_contact);
        }
    }
    public MyRecyclerViewCentreAdapter(CentreActivity centreActivity, ArrayList<CenterModel> centredata) {
       this.context=centreActivity;
        this.centredata=centredata;


    }

    @Override
    public MyRecyclerViewCentreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.centre_view, parent, false);

        return new MyRecyclerViewCentreAdapter.ViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final MyRecyclerViewCentreAdapter.ViewHolder holder, int position) {


         CenterModel centerModel=centredata.get(position);
            // Setting the text on every bind overwrites whatever a recycled row showed before.
            holder.txtCentreName.setText(centerModel.getCentre());

    }


    @Override
    public int getItemCount() {
        return centredata.size();
    }
}
