/*
 * Lists health tests, each row showing the test name, its price and its department. Each
 * SearchServiceModel's test string holds the name and price joined by '@'. onBindViewHolder splits
 * that string into two text views, sets the department and attaches a slide-in animation through
 * animation(), which loads it with the Context given to the constructor.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pridenor.app.lis.model.SearchServiceModel;

import java.util.ArrayList;

/*
* Health test list with name, price and department
* */
public class MyRecyclerViewHelthAdapter extends RecyclerView.Adapter<MyRecyclerViewHelthAdapter.ViewHolder> {
       private Context context;
       ArrayList<SearchServiceModel> data;
       public MyRecyclerViewHelthAdapter(HealthPackage searchService, ArrayList<SearchServiceModel> searchservicearraylist){
           context = searchService;
           data = searchservicearraylist;
       }

       @Override
       public MyRecyclerViewHelthAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
           View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.helth_view, viewGroup, false);
           return new MyRecyclerViewHelthAdapter.ViewHolder(v);
       }

       @Override
       public void onBindViewHolder(MyRecyclerViewHelthAdapter.ViewHolder viewHolder, int i) {
           SearchServiceModel serviceModel = data.get(i);
          String services = data.get(i).getTest();
          // Name is everything before the first '@', e.g. "CBC@250" gives "CBC"; a string without
          // '@' makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
          String getservice = services.substring(0, services.indexOf('@'));
          viewHolder.testname.setText(getservice);
           // The greedy pattern strips everything up to the last '@', so "CBC@250" shows
           // "Price:250" and "A@B@300" shows "Price:300"; a string with no '@' is left whole.
           String getServiceAmount=services.replaceAll(".*@","");
           viewHolder.testprice.setText("Price:"+getServiceAmount);
            viewHolder.testdepartment.setText(serviceModel.getDepartment());
           animation(viewHolder);

       }

        /*
        * Animation for list item
        * */
       private void animation(RecyclerView.ViewHolder viewHolder){
           // Loads the platform slide_in_left animation on each bind and attaches it to the row,
           // so rows, recycled ones included, slide in as they are bound.
           Animation animation= AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
           viewHolder.itemView.setAnimation(animation);
       }
       @Override
       public int getItemCount() {
           return data.size();
       }

       public class ViewHolder extends RecyclerView.ViewHolder {
           public TextView testname,testdepartment,testprice;

           public ViewHolder(View itemView) {
               super(itemView);
               testdepartment = (TextView)itemView.findViewById(R.id.test_dept);
               testname = (TextView)itemView.findViewById(R.id.test_name);
               testprice = (TextView)itemView.findViewById(R.id.test_price);


           }
       }
   }
