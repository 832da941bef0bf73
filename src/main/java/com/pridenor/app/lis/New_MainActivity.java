/*
 * Splash screen that waits two seconds and then routes the user to the dashboard or the drawer
 * screen. onCreate reads the stored user record through HotNess, keeps its mobile entry in
 * usermobile and posts a delayed Runnable on the activity's Handler. When the Runnable runs, a
 * non-null usermobile leads to DashBoard_home and anything else to Drawer_main, and the splash
 * finishes with a slide transition.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class New_MainActivity extends AppCompatActivity {
    Animation animSlideUp;
    TextView txtSlideUp;
    RelativeLayout txtLayout;
    ImageView im;
    String mydata,userdate,Dob,getemailid,getaddress,location,usermobile = null;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // The store is opened, read and closed before the delayed step, so the Runnable uses only
        // the strings already held in the fields.
        HotNess getInfo = new HotNess(this);
        getInfo.open();
        getemailid = null;
        getaddress = null;
        Dob = null;
        mydata = null;
        location = null;
        List<String> alldata = getInfo.getData();
        // Each pass reads the same fixed indices 0 to 5, so the fields end up as one record. With
        // an empty list the body never runs and usermobile stays null, which leads to Drawer_main.
        // A list of one to five entries throws IndexOutOfBoundsException.
        for(int i=0; i< alldata.size(); i++){
            mydata = alldata.get(0).toString();
            getemailid = alldata.get(5).toString();
            getaddress = alldata.get(3).toString();
            Dob = alldata.get(1).toString();
            usermobile = alldata.get(2).toString();
            location = alldata.get(4).toString();
        }
        getInfo.close();
        // The 2000 ms delay runs on the main thread, through the Handler created with this
        // activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences("Detail", Context.MODE_APPEND);
                String username = sp.getString("Uname", null);
                String Mobile = sp.getString("Mobile", null);
                // A stored mobile number means the user is already registered
                if(usermobile != null){
                    Intent it = new Intent(New_MainActivity.this,DashBoard_home.class);
                    startActivity(it);
                    // finish() removes the splash from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }else {
                    Intent init = new Intent(New_MainActivity.this, Drawer_main.class);
                    startActivity(init);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Back within the 2000 ms must not still open the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
