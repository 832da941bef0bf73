/*
 * Lists centres by name from the CenterModel list supplied at construction. Rows come from the
 * centre_view layout, and the ViewHolder resolves the name, address and contact views once.
 * onBindViewHolder fills only the name, from getCentre at the given position. Inflation takes its
 * context from the parent ViewGroup, so the constructor needs only the list.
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

/**
 * Search Center Data
 */
public class MyRecyclerViewCentreAdapterFragment extends RecyclerView.Adapter<MyRecyclerViewCentreAdapterFragment.ViewHolder>{
    private Context context;
    ArrayList<CenterModel> centredata;
    public MyRecyclerViewCentreAdapterFragment(ArrayList<CenterModel> newsList){
        centredata = newsList;
    }

    @Override
    public MyRecyclerViewCentreAdapterFragment.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.centre_view, viewGroup, false);
        return new MyRecyclerViewCentreAdapterFragment.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewCentreAdapterFragment.ViewHolder viewHolder, int i) {
        // Only the centre name is set here; the address and contact views keep what the layout
        // gives them, including on recycled rows.
        CenterModel centerModel = centredata.get(i);
        viewHolder.txtCentreName.setText(centerModel.getCentre());
    }



    @Override
    public int getItemCount() {
        return centredata.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txtCentreID,txtCentreName,txtAddress,txtContact;
        public ViewHolder(View view) {
            super(view);
            txtCentreName=(TextView)view.findViewById(R.id.center_item_section_text);
            txtAddress=(TextView)view.findViewById(R.id.center_address);
            txtContact=(TextView)view.findViewById(R.id.center_contact);

        }
    }

}
