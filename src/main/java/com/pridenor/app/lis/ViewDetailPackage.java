/*
 * Shows a list of investigation packages handed over in the launching Intent and lets the user
 * open or book one. onCreate reads the list, sets up a vertical RecyclerView with the inner
 * adapter, and records the key of a touched row. The adapter splits each model's value, which has
 * the form "name@price", into a name and a price for display, and stores the raw value and key in
 * the row's views. Each row's buttons read those views back when clicked. One starts
 * PackageItemView with the key; the other starts Makeappointment with the row's details and closes
 * this screen.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;
import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

public class ViewDetailPackage extends Activity {
    TextView back;
    private Context context;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<InvestigationPackageModel> filelist;
    /**
     * Written both by the row touch listener and by the view button, always holding the package
     * key of the row acted on last.
     */
    String keys;

    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewdetailpackage);


        // The back label closes the screen. overridePendingTransition is called right after finish
        // so that the slide animations apply to this exit.
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });



        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_package);
        // Tells RecyclerView that its own size does not change with the adapter's contents, which
        // lets it skip re-measuring when items change.
        recyclerView.setHasFixedSize(true);


        // Precondition: the caller must put a non-null ArrayList of InvestigationPackageModel
        // under "packagee", because the adapter reads its size and elements directly.
        filelist =  (ArrayList<InvestigationPackageModel>) getIntent()
                .getSerializableExtra("packagee");

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyRecyclerViewPackageAdapterRegistionn(this, filelist);
        recyclerView.setAdapter(mAdapter);

        // A tap on any row stores that row's key in keys. No navigation happens here; the buttons
        // inside the row do that.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                keys = filelist.get(position).getKey().toString();

            }
        }));

    }


    /**
     * Binds each InvestigationPackageModel to a row. The same list reference the activity holds is
     * kept, so changes made to filelist are seen here.
     */
    private class MyRecyclerViewPackageAdapterRegistionn extends RecyclerView.Adapter<MyRecyclerViewPackageAdapterRegistionn.ViewHolder>{

        Context context;
        ArrayList<InvestigationPackageModel> data;
        TextView cll;


        public MyRecyclerViewPackageAdapterRegistionn(ViewDetailPackage viewDetailPackage, ArrayList<InvestigationPackageModel> filelist) {

            this.context = viewDetailPackage;
            this.data = filelist;
        }
        String getNamedata;
        String packname;
        InvestigationPackageModel packageModel;
        String services;
        String getservice;
        int selectedPosition = -1;
        public String PREF_NAME_IN = "shared123_Pref";
        String sharedFact;




        @Override
        public MyRecyclerViewPackageAdapterRegistionn.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.package_view_registion, viewGroup,false);

            ViewHolder mViewHolder = new ViewHolder(view);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(MyRecyclerViewPackageAdapterRegistionn.ViewHolder holder, int position) {

            // The test and pakey views keep the raw value and the key of the bound row. The click
            // handlers in ViewHolder read these views instead of the list.
            final TextView clli = holder.test;
            final TextView clll = holder.pakey;



            clli.setText(data.get(position).getValue());
            clll.setText(data.get(position).getKey());

            packageModel = data.get(position);
            // value is "name@price"
            services =  data.get(position).getValue();
            // The name is everything before the first '@'. For example, "Lipid Profile@500" gives
            // "Lipid Profile". A value with no '@' makes indexOf return -1, and substring then
            // throws, so every value must contain '@'.
            getservice = services.substring(0,services.indexOf('@'));

            holder.packagename.setText(getservice);

            // The greedy ".*@" removes everything up to the last '@', so "Lipid Profile@500" gives
            // "500". With "A@B@300" the price is "300" while the name is "A".
            String getServiceAmount = services.replaceAll(".*@", "");

            // The displayed text is, for example, "Price:500". The book button later passes this
            // whole string, prefix included, as packprize.
            holder.packagerate.setText("Price:"+getServiceAmount);

        }

        private void setAnimation(final CardView cardView, int position) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                cardView.startAnimation(animation);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        /**
         * The listeners are attached once, when the holder is created. They read their views' text
         * at click time, so they act on whatever row the holder is currently bound to, even after
         * it is recycled.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView packagename, test, pakey, idd;
            TextView packagerate;
            CardView cardView;
            Button bookoption;
            Button testview;

            private CheckBox checkbox;

            public ViewHolder(final View itemView) {
                super(itemView);


                packagename = (TextView) itemView.findViewById(R.id.test_item);
                packagerate = (TextView) itemView.findViewById(R.id.test_packagerate);
                test = (TextView) itemView.findViewById(R.id.testing);
                pakey = (TextView) itemView.findViewById(R.id.packkey);
                idd = (TextView) itemView.findViewById(R.id.idname);

                cardView = (CardView) itemView.findViewById(R.id.pcard_view);

                checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);

                bookoption = (Button) itemView.findViewById(R.id.bookoptionpackge) ;
                testview = (Button) itemView.findViewById(R.id.viewtext) ;

                testview.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        keys = pakey.getText().toString();
                        // The URL is only printed. PackageItemView receives nothing but the key,
                        // under "itemid".
                        url = IPAddressForProApp.IpAddress +"proapp/json.aspx?cmd=packagedata&pacid=" +keys;
                        System.out.print("package detail url is:"+url);

                        Intent intent = new Intent(ViewDetailPackage.this, PackageItemView.class);
                        intent.putExtra("itemid", keys);
                        startActivity(intent);

                    }
                });

                bookoption.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // namepak carries the raw "name@price" value from test, and packprize
                        // carries the "Price:..." label text. nameid is read from idd, which
                        // onBindViewHolder never sets, so it holds whatever the layout put there.
                        Intent appoint = new Intent(context, Makeappointment.class);
                        appoint.putExtra("namepak", test.getText().toString());
                        appoint.putExtra("packprize", packagerate.getText().toString());
                        appoint.putExtra("packkeyy", pakey.getText().toString());
                        appoint.putExtra("nameid", idd.getText().toString());
                        context.startActivity(appoint);
                        // Finishing removes this list from the back stack, so going back from the
                        // appointment screen does not land here.
                        finish();

                    }
                });


            }
        }
    }



}
