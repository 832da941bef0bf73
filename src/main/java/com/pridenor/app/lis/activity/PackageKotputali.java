/*
 * Shows a fixed package layout. There is no menu handling, so the activity's default back
 * behaviour applies.
 */
package com.pridenor.app.lis.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pridenor.app.lis.R;

public class PackageKotputali extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_kotputli);
    }
}
