/*
 * Shows the rediology layout as a screen and has no other behaviour.
 */
package com.pridenor.app.lis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class RedioLogy extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rediology);
    }
}
