/*
 * Shows health packages as cards whose test list the user can expand and collapse.
 * onCreateViewHolder inflates the package_jaipur layout. onBindViewHolder copies the name, prices,
 * parameter count and content from the HealthPackageModel at that position. The ViewHolder's two
 * click listeners switch between a collapsed state, with the show button visible and the test list
 * capped at two lines, and an expanded state, with the hide image visible and no line cap. The
 * constructor keeps the list by reference rather than copying it, so the caller must notify the
 * adapter after changing it.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenor.app.lis.HealthPackage;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.HealthPackageModel;

import java.util.ArrayList;

public class MyRecyclerHealthPackageAdapter extends RecyclerView.Adapter<MyRecyclerHealthPackageAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list; its size is the item count, and each position indexes it directly.
     */
    ArrayList<HealthPackageModel> data;

    public MyRecyclerHealthPackageAdapter(HealthPackage healthPackage, ArrayList<HealthPackageModel> arraylistaddpackage) {
        this.context = healthPackage;
        this.data = arraylistaddpackage;
    }
    /**
     * Holds the row's views, looked up once per inflated row. Whether showImage or hideImage is
     * visible records whether the row is expanded.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView packagename,actualprice,packageprice,paramcount,test;
        CardView cardView;
        Button showImage;
        ImageView hideImage;


        public ViewHolder(View itemView) {
            super(itemView);
             packagename= (TextView) itemView.findViewById(R.id.txt_package);
             actualprice= (TextView) itemView.findViewById(R.id.text_actualprice);
             packageprice= (TextView) itemView.findViewById(R.id.text_packageprice);
             paramcount= (TextView) itemView.findViewById(R.id.txtparamitter);
            test = (TextView)itemView.findViewById(R.id.txtparamitterlist);
             cardView = (CardView) itemView.findViewById(R.id.package_card);
            showImage=(Button)itemView.findViewById(R.id.showw);
            hideImage=(ImageView) itemView.findViewById(R.id.hide);

            // Expanding swaps the button for the hide image and removes the line cap, so the whole
            // test list shows.
            showImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Show button");
                    showImage.setVisibility(View.INVISIBLE);
                    hideImage.setVisibility(View.VISIBLE);
                    test.setMaxLines(Integer.MAX_VALUE);
                }
            });
            // Collapsing undoes the expand step, and its two-line cap matches the one each bind
            // applies.
            hideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Hide button");
                    hideImage.setVisibility(View.INVISIBLE);
                    showImage.setVisibility(View.VISIBLE);
                    test.setMaxLines(2);
                }
            });

        }

    }
    @Override
    public MyRecyclerHealthPackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.package_jaipur, parent, false);

        return new  MyRecyclerHealthPackageAdapter.ViewHolder(itemView);    }

    @Override
    public void onBindViewHolder(final  MyRecyclerHealthPackageAdapter.ViewHolder holder, int position) {

        HealthPackageModel packageModel = data.get(position);
        holder.packagename.setText(packageModel.getPackageName());
        holder.actualprice.setText(packageModel.getActualPrice());
        holder.packageprice.setText(packageModel.getPackagePrice());
        // The count is concatenated, so a count of 12 shows as "Total Parameters: 12".
        holder.paramcount.setText("Total Parameters: "+packageModel.getParamCount());
        holder.test.setText(packageModel.getPcontent());
        // A recycled holder may still be expanded for another package, so each bind starts collapsed.
        holder.hideImage.setVisibility(View.INVISIBLE);
        holder.showImage.setVisibility(View.VISIBLE);
        holder.test.setMaxLines(2);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
