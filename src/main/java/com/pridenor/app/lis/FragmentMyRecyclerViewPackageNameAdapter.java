/*
 * Adapter that inflates package_view rows and writes each InvestigationPackageModel's value, cut
 * at the first '@', into the row's name text. It keeps the list it is given by reference, so
 * FragmentHealthPackage's click listeners index the same list the rows are drawn from.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

public class FragmentMyRecyclerViewPackageNameAdapter extends RecyclerView.Adapter<FragmentMyRecyclerViewPackageNameAdapter.ViewHolder> {
    private Context context;
    ArrayList<InvestigationPackageModel> data;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView packagename;
        TextView packagerate;
        CardView cardView;

        public ViewHolder(View v) {
            super(v);
            this.packagename = (TextView) v.findViewById(R.id.test_item);
            this.packagerate = (TextView) v.findViewById(R.id.test_packagerate);
            this.cardView = (CardView) v.findViewById(R.id.pcard_view);
        }
    }

    public FragmentMyRecyclerViewPackageNameAdapter(FragmentHealthPackage viewDetailPackage, ArrayList<InvestigationPackageModel> filelist) {
        this.context = this.context;
        this.data = filelist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.package_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvestigationPackageModel investigavionData = this.data.get(position);
        String getservice = this.data.get(position).getValue();
        // Show only the part before the '@' separator
        int separator = getservice.indexOf('@');
        if (separator >= 0) {
            getservice = getservice.substring(0, separator);
        }
        holder.packagename.setText(getservice);
    }

    private void setAnimation(CardView cardView, int position) {
        Animation animation = AnimationUtils.loadAnimation(this.context, android.R.anim.slide_in_left);
        cardView.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so the positions passed to click listeners fall
        // within that list.
        return this.data.size();
    }
}
