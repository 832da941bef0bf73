/*
 * Lists investigation package entries, each showing a name and a price cut from one "name@amount"
 * value per InvestigationPackageModel. onCreateViewHolder inflates package_view, and
 * onBindViewHolder splits that value at the '@'.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pridenor.app.lis.HealthPackage;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

public class MyRecyclerViewPackageAdapter extends RecyclerView.Adapter<MyRecyclerViewPackageAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; positions index it directly, and its size is the row count.
     */
    ArrayList<InvestigationPackageModel> data;

    public MyRecyclerViewPackageAdapter(HealthPackage viewDetailPackage, ArrayList<InvestigationPackageModel> filelist) {
       this.context=context;
        this.data=filelist;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView packagename,packagerate;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            packagename= (TextView) itemView.findViewById(R.id.test_item);
            packagerate= (TextView) itemView.findViewById(R.id.test_packagerate);


            cardView = (CardView) itemView.findViewById(R.id.pcard_view);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.package_view, parent, false);

        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvestigationPackageModel model = data.get(position);
        // Value is "name@amount"
        String services=data.get(position).getValue();
        // The name is everything before the first '@'. A value with no '@' makes indexOf return
        // -1, and substring then throws StringIndexOutOfBoundsException.
        String getservice=services.substring(0,services.indexOf('@'));
        holder.packagename.setText(getservice);
        // The greedy pattern removes everything up to the last '@', so "CBC@250" shows
        // "Price:250", and "A@B@300" shows the name "A" with "Price:300".
        String getServiceAmount=services.replaceAll( ".*@", "" );
        holder.packagerate.setText("Price:"+getServiceAmount);

    }

    /**
     * Plays the slide-in-left animation on the card every time it is called, keeping no record of
     * positions already shown.
     */
    private void setAnimation(CardView cardView, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        cardView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
