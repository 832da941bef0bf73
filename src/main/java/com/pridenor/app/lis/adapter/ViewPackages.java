/*
 * Shows one investigation package from the "typeid" and "Item" extras of the launching intent. It
 * puts them into two text views and offers three actions. Back closes the screen. Book now opens
 * Makeappointment. Share sends the package name as plain text through a chooser. Each action
 * applies the same slide transition.
 */
package com.pridenor.app.lis.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridenor.app.lis.Makeappointment;
import com.pridenor.app.lis.R;
import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

public class ViewPackages  extends Activity{
    private Context context;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    ArrayList<InvestigationPackageModel> filelist;
    TextView namee,idd,descrption;
    LinearLayoutManager layoutManager;
    String url,id,name,keys;
    TextView back;
    Button share,booknoe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpackages);

        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transition is set after finish() so that it applies to the closing of this
                // screen.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        Intent intent = getIntent();
        // Extras that are absent come back as null. These lines do not check for that before the
        // values are shown or shared.
        id =intent.getStringExtra("typeid");
        name=intent.getStringExtra("Item");

        idd = (TextView) findViewById(R.id.test_typeidpack);
        namee = (TextView) findViewById(R.id.test_item_packk);
        descrption = (TextView) findViewById(R.id.test_packagerate_pack);
        idd.setText(id);
        namee.setText(name);
        booknoe=(Button)findViewById(R.id.booknow);

        booknoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are added, so the appointment screen gets nothing about which package
                // was picked.
                Intent in = new Intent(ViewPackages.this,Makeappointment.class);
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        share=(Button)findViewById(R.id.fragmrnt_sharee);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Only the package name is shared; the id is not included.
                sendIntent.putExtra(Intent.EXTRA_TEXT, name);
                // The chooser lets the user pick the target app each time, with "Share via" as its
                // title.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }
}
