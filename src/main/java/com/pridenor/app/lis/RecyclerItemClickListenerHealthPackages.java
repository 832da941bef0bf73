/*
 * Lists centres by name for the HealthPackageCenter screen, using the centre_view row layout and
 * one CenterModel per position. The ViewHolder resolves the name, address and contact views once,
 * and onBindViewHolder sets only the name from getCentre. The class is package-private, so only
 * code in com.pridenor.app.lis can create it.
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

/*
* Centre data
* */
class RecyclerItemClickListenerHealthPackages extends RecyclerView.Adapter<RecyclerItemClickListenerHealthPackages.ViewHolder>{
    private Context context;
    ArrayList<CenterModel> centredata;
    public RecyclerItemClickListenerHealthPackages(HealthPackageCenter centreActivity, ArrayList<CenterModel> list){
        context = centreActivity;
        centredata = list;
    }

    @Override
    public RecyclerItemClickListenerHealthPackages.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.centre_view, viewGroup, false);
        return new RecyclerItemClickListenerHealthPackages.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerItemClickListenerHealthPackages.ViewHolder viewHolder, int i) {
        // Position i reads index i of the list passed to the constructor, and getItemCount returns
        // that same list's size, so the two stay in step.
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
