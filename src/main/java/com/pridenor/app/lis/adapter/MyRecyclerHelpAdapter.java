/*
 * Fills help cards with a header and its content text: onCreateViewHolder inflates
 * help_data_application, and onBindViewHolder copies both strings from the HelpModel at the given
 * position.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenor.app.lis.Help;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.HelpModel;

import java.util.ArrayList;

public class MyRecyclerHelpAdapter extends RecyclerView.Adapter<MyRecyclerHelpAdapter.ViewHolder> {
private Context context;
/**
 * Held by reference, not copied; the RecyclerView's positions index it directly, so it must not
 * shrink without a notify call.
 */
ArrayList<HelpModel> data;

public MyRecyclerHelpAdapter(Help help, ArrayList<HelpModel> helpdata) {
        this.context = help;
        this.data = helpdata;
        }
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * packagename holds the header view (txt_header), and actualprice holds the content view
     * (text_content_help).
     */
    TextView packagename,actualprice;
    CardView cardView;

    public ViewHolder(View itemView) {
        super(itemView);
        packagename= (TextView) itemView.findViewById(R.id.txt_header);
        actualprice= (TextView) itemView.findViewById(R.id.text_content_help);


        cardView = (CardView) itemView.findViewById(R.id.help_card);

    }

}
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_data_application, parent, false);

        return new ViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Both fields are set on every bind, so a reused holder keeps nothing from its previous
        // row.
        HelpModel helpModel= data.get(position);
        holder.packagename.setText(helpModel.getHeader());
        holder.actualprice.setText(helpModel.getContent());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
