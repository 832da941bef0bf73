/*
 * Shows a list of help entries, each a header with body text that starts clamped to two lines and
 * can be expanded. The ViewHolder constructor finds the row's views and wires the show and hide
 * listeners once per holder. onBindViewHolder fills the texts from the HelpModel at that position
 * and resets the row to its collapsed state. Rows are read by position straight from the list
 * given to the constructor.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.app.lis.model.HelpModel;

import java.util.ArrayList;

/**
 * Help data with expandable content
 */
public class MyRecyclerAboutUsAdapterFragment extends RecyclerView.Adapter<MyRecyclerAboutUsAdapterFragment.ViewHolder>{
        private Context context;
        ArrayList<HelpModel> data;
        public MyRecyclerAboutUsAdapterFragment(Activity ac,ArrayList<HelpModel> helpdata){
            context = ac;
            data = helpdata;
        }
    @Override
    public MyRecyclerAboutUsAdapterFragment.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.help_data, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerAboutUsAdapterFragment.ViewHolder viewHolder, int i) {
        HelpModel helpModel = data.get(i);
        viewHolder.packagename.setText(helpModel.getHeader());
        viewHolder.actualprice.setText(helpModel.getContent());
        // Every bind collapses the row, so a holder recycled from an expanded entry does not open
        // the new entry; expansion is not stored per item, so scrolling away and back collapses it
        // again.
        viewHolder.actualprice.setMaxLines(2);
        viewHolder.showImage.setVisibility(RecyclerView.VISIBLE);
        viewHolder.hideImage.setVisibility(RecyclerView.INVISIBLE);

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView packagename;
        TextView actualprice;
        CardView cardView;
        Button showImage;
        ImageView hideImage;

        public ViewHolder(View itemView) {
            super(itemView);
            packagename = (TextView)itemView.findViewById(R.id.txt_header);
            actualprice = (TextView)itemView.findViewById(R.id.text_content);
            cardView = (CardView) itemView.findViewById(R.id.help_card);
            showImage = (Button) itemView.findViewById(R.id.showw_help);
            hideImage= (ImageView) itemView.findViewById(R.id.hide_help);

            // These listeners act on this holder's own views, so they work for whatever entry is
            // bound. Show swaps the button for the hide image, and Integer.MAX_VALUE lifts the
            // line limit; hide restores two lines.
            showImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Show button");
                    showImage.setVisibility(RecyclerView.INVISIBLE);
                    hideImage.setVisibility(RecyclerView.VISIBLE);
                    actualprice.setMaxLines(Integer.MAX_VALUE);
                }
            });
            hideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Hide button");
                    hideImage.setVisibility(RecyclerView.INVISIBLE);
                    showImage.setVisibility(RecyclerView.VISIBLE);
                    actualprice.setMaxLines(2);
                }
            });
        }
    }
}
