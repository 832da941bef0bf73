/*
 * Shows a list of service search results, one row per model, inflated from service_view. Each
 * row's test string is split at '@' into a name and a price, and the department comes straight
 * from the model. The slide-in animation loads through the context passed to the constructor, so
 * rows animate each time they are bound.
 */
package com.pridenor.app.lis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pridenor.app.lis.R;
import com.pridenor.app.lis.SearchService;
import com.pridenor.app.lis.model.SearchServiceModel;

import java.util.ArrayList;

public class MyRecyclerViewServiceAdapter extends RecyclerView.Adapter<MyRecyclerViewServiceAdapter.ViewHolder> {

   /**
    * Row order and item count come from this list. It holds the same reference the caller passed
    * in, so changes to that list show up only after the adapter is notified.
    */
   ArrayList<SearchServiceModel> data;
    private Context context;


    public class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView testdepartment;
        public TextView testname;
        public TextView testprice;




        public ViewHolder (View view) {
            super(view);
            testdepartment = (TextView) view.findViewById(R.id.test_dept);
            testname = (TextView) view.findViewById(R.id.test_name);
            testprice = (TextView) view.findViewById(R.id.test_price);

        }
    }


    public MyRecyclerViewServiceAdapter(SearchService searchService,ArrayList<SearchServiceModel> searchservicearraylist) {
        // The activity is kept only so the slide-in animation can be loaded later.
        context = searchService;
        data =searchservicearraylist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself; the parent
        // is still needed for layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_view, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchServiceModel serviceModel=data.get(position);
        // Test entries are formatted as "name@price"
        String services=(data.get(position).getTest());
        // The name is everything before the first '@', so for "Lipid Profile@450" it is "Lipid
        // Profile". The entry must contain an '@'; otherwise indexOf gives -1 and substring
        // throws.
        String getservice=services.substring(0,services.indexOf('@'));
        holder.testname.setText(getservice);
        // The greedy pattern strips everything up to the last '@', so "Lipid Profile@450" gives
        // "450". For "a@b@c" the name is "a" but the price is "c".
        String getServiceAmount=services.replaceAll( ".*@", "" );
        holder.testprice.setText("Price:"+getServiceAmount);
        holder.testdepartment.setText(serviceModel.getDepartment());

        // Runs on every bind, so rows scrolled back into view replay the slide-in.
        animation(holder);
    }

    private void animation(RecyclerView.ViewHolder viewHolder) {
        Animation animation = AnimationUtils.loadAnimation(context,
                android.R.anim.slide_in_left);
        viewHolder.itemView.setAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return  data.size();
    }

}
