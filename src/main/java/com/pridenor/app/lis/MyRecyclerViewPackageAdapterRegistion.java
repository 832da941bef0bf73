/*
 * Lists investigation packages, each with a name, a price and a button that books the package.
 * Each InvestigationPackageModel value holds the name and price joined by '@'. onBindViewHolder
 * puts the full value and the key into two text views and splits the value for the visible name
 * and price. The book listener, set once per holder, reads those text views back into extras for
 * Makeappointment, so it sends the entry last bound to that row.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

/*
* Package list; booking opens the appointment screen
* */
public class MyRecyclerViewPackageAdapterRegistion extends RecyclerView.Adapter<MyRecyclerViewPackageAdapterRegistion.ViewHolder>{
    Context context;
    /**
     * Name of the SharedPreferences file opened when a package is booked.
     */
    public static String PREF_NAME_IN = "shared123_Pref";
    ArrayList<InvestigationPackageModel> data;
    String sharedFact;
    String packname;
    String getservice;
    TextView cll;
    InvestigationPackageModel packageModel ;
    String services,getNamedata;
    int selectedPosition = -1;
    public MyRecyclerViewPackageAdapterRegistion(ViewDetailPackage viewDetailPackage,ArrayList<InvestigationPackageModel> filelist){
        context = viewDetailPackage;
        data = filelist;
    }

    @Override
    public MyRecyclerViewPackageAdapterRegistion.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.package_view_registion, viewGroup, false);
        return new MyRecyclerViewPackageAdapterRegistion.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewPackageAdapterRegistion.ViewHolder viewHolder, int i) {
        TextView cll = viewHolder.test;
        TextView clll = viewHolder.pakey;
        cll.setText(data.get(i).getValue());
        clll.setText(data.get(i).getKey());
        // These adapter-wide fields are overwritten on every bind, so after scrolling they hold
        // the most recently bound row, not any chosen one.
        packageModel = data.get(i);
        services = data.get(i).getValue();
        // Name part before the first '@': "Lipid Profile@800" gives "Lipid Profile"; a value
        // without '@' throws StringIndexOutOfBoundsException from substring(0, -1).
        getservice = services.substring(0, services.indexOf('@'));
        viewHolder.packagename.setText(getservice);

        // Greedy match removes everything up to the last '@', so "Lipid Profile@800" is shown as
        // "Price:800".
        String getServiceAmount=services.replaceAll(".*@","");
       viewHolder.packagerate.setText("Price:"+getServiceAmount);
    }

    /*
    * animation for package
    * */
    private void setAnimation(CardView cardView, int position){
        Animation animation= AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        cardView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /*
    * View Holder Class
    * */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView packagerate;
        TextView packagename, test,pakey;
        CardView cardView;
        private CheckBox checkbox;
        Button bookoption;
        public ViewHolder(View itemView) {
            super(itemView);
            packagename = (TextView) itemView.findViewById(R.id.test_item);
            packagerate = (TextView) itemView.findViewById(R.id.test_packagerate);
            test = (TextView) itemView.findViewById(R.id.testing);
            pakey = (TextView) itemView.findViewById(R.id.packkey);
            cardView = (CardView) itemView.findViewById(R.id.pcard_view);
            checkbox=(CheckBox) itemView.findViewById(R.id.checkbox);
            bookoption=(Button) itemView.findViewById(R.id.bookoptionpackge);
           bookoption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras carry the raw "name@amount" value under namepak, the shown text with
                    // its "Price:" prefix under packprize, and the package key under packkeyy.
                    Intent intent = new Intent(context,Makeappointment.class);
                    intent.putExtra("namepak",test.getText().toString());
                    intent.putExtra("packprize",packagerate.getText().toString());
                    intent.putExtra("packkeyy",pakey.getText().toString());

                    SharedPreferences shere = context.getSharedPreferences(PREF_NAME_IN,Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = shere.edit();
                    edit.apply();
                    edit.commit();
                    // Starts the appointment screen from the Context passed to the constructor.
                    context.startActivity(intent);
                }
            });
        }
    }
}
