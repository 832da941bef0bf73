/*
 * Adapts a list of CenterModel records to a RecyclerView by inflating one centre_view row per
 * record and filling its text views with the centre name and a labelled address and contact. The
 * list passed to the constructor is held by reference and read on every bind and count, so the row
 * count follows that list's current size.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenor.app.lis.model.CenterModel;

import java.util.ArrayList;

public class Recycler_Fragment_Center extends RecyclerView.Adapter<Recycler_Fragment_Center.ViewHolder> {
    private Context context;
    ArrayList<CenterModel> centredata;

    /**
     * Only stores the context and the list. A null list would fail on the first getItemCount call.
     */
    public Recycler_Fragment_Center(CentreActivity centreActivity, ArrayList<CenterModel> list) {

        this.context = centreActivity;
        centredata = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(com.pridenor.app.lis.R.layout.centre_view, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position indexes straight into the list, so it must be below getItemCount.
        CenterModel centerModel = centredata.get(position);
        holder.txtCentreName.setText(centerModel.getCentre());
        holder.txtAddress.setText("Address: " + centerModel.getAddress());
        holder.txtContact.setText("Contact: " + centerModel.getContact());

    }

    @Override
    public int getItemCount() {
        return centredata.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCentreName;
        public TextView txtCentreID;
        public TextView txtAddress;
        public TextView txtContact;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so binding does not search the row layout
            // again.
            txtCentreName = (TextView) itemView.findViewById(R.id.center_item_section_text);
            txtAddress = (TextView) itemView.findViewById(R.id.center_address);
            txtContact = (TextView) itemView.findViewById(R.id.center_contact);

        }
    }
}
