package com.pridenor.app.lis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.pridenor.app.lis.activity.ActivityHealthOffer;
import com.pridenor.app.lis.activity.PackageBhilwara;
import com.pridenor.app.lis.activity.PackageJaipur;
import com.pridenor.app.lis.activity.PackageKotputali;

/**
 * Home of a registered user: each tile opens one of the app's screens.
 */
public class DashBoard_home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_home);
        tile(R.id.btn_report, Report.class);
        tile(R.id.btn_appoint_history, AppointHistory.class);
        tile(R.id.btn_make_appointment, Makeappointment.class);
        tile(R.id.btn_search_service, SearchService.class);
        tile(R.id.btn_health_tips, HelthTips.class);
        tile(R.id.btn_help, Help.class);
        tile(R.id.btn_centre, CentreActivity.class);
        tile(R.id.btn_health_offer, ActivityHealthOffer.class);
        tile(R.id.btn_doctor, BothClass.class);
        tile(R.id.btn_home_collection, RequestHomeCollection.class);
        tile(R.id.btn_radiology, RedioLogy.class);
        tile(R.id.btn_health_package, FragmentHealthPackage.class);
        tile(R.id.btn_package_centre, HealthPackageCenter.class);
        tile(R.id.btn_radiology_centre, RediologyCentre.class);
        tile(R.id.btn_package_jaipur, PackageJaipur.class);
        tile(R.id.btn_package_bhilwara, PackageBhilwara.class);
        tile(R.id.btn_package_kotputali, PackageKotputali.class);
        tile(R.id.btn_department, CentreName.class);
        findViewById(R.id.btn_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(android.R.id.content, new Fragemt_FeedBack(),
                        Fragemt_FeedBack.TAG).addToBackStack(null).commit();
            }
        });
    }

    private void tile(int id, final Class<?> target) {
        Button button = (Button) findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard_home.this, target));
            }
        });
    }
}
