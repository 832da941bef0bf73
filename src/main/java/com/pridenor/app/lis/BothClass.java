/*
 * Menu screen with two buttons: the pathlogy button opens Makeappointment and the rediology button
 * opens FindDoctorActivity. setContentView runs before the findViewById lookups so that both views
 * exist. Neither click finishes this screen, so it stays on the back stack.
 */
package com.pridenor.app.lis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class BothClass extends AppCompatActivity {
    Button path, redio;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bothclass);
        path = (Button) findViewById(R.id.pathlogy);
        path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(BothClass.this, Makeappointment.class);
                startActivity(in);

            }
        });
        redio = (Button) findViewById(R.id.rediology);
        redio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(BothClass.this, FindDoctorActivity.class);
                startActivity(in);
            }
        });
    }
}
