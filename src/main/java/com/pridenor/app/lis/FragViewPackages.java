/*
 * Shows one investigation package, taking its type ID and item name from the "typeid" and "Item"
 * Intent extras. The back label finishes the screen with a slide animation, the share button sends
 * the item name as plain text through a system chooser, and the book button opens Register.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridenor.app.lis.model.InvestigationPackageModel;

import java.util.ArrayList;

public class FragViewPackages extends Activity {

    TextView backk;
    Button booknoe,share;
    TextView idd,namee,descrption;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView recyclerView;
    private Context context;
    ArrayList<InvestigationPackageModel> filelist;
    LinearLayoutManager layoutManager;
    String url,name,keys;

    @Override

   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.frag_viewpackages);

       Intent intent = getIntent();
       // A missing extra gives null, and setText(null) then shows an empty label.
       String id = intent.getStringExtra("typeid");
       name = intent.getStringExtra("Item");

       idd = (TextView) findViewById(R.id.test_typeidpack);
       namee = (TextView) findViewById(R.id.test_item_packk);
       descrption = (TextView) findViewById(R.id.test_packagerate_pack);
       idd.setText(id);
       namee.setText(name);

       backk = (TextView) findViewById(R.id.back);
       backk.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
               // Called after finish so the slide animation applies to this screen closing.
               overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
           }
       });

       share = (Button) findViewById(R.id.fragmrnt_share);
       share.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Intent share = new Intent();
               share.setAction(Intent.ACTION_SEND);
               share.setType("text/plain");
               share.putExtra(Intent.EXTRA_TEXT,name);

               // The chooser is shown on each share, even if the user has set a default app.
               startActivity(Intent.createChooser(share, "Share via"));
           }
       });
       booknoe = (Button) findViewById(R.id.fragmrnt_booknow);

       booknoe.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {


               // Register is started with no extras, so neither the package ID nor its name is
               // passed on.
               Intent in = new Intent(FragViewPackages.this, Register.class);
               startActivity(in);
               overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
           }

       });
    }
}
