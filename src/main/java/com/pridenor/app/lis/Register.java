/*
 * Collects registration details and saves them on the device before opening DashBoard_home. The
 * button handler validates name and mobile, writes all six fields through HotNess between open and
 * close, and stores name and mobile in the "Detail" preferences. It then starts the dashboard and
 * finishes this screen. The other four fields are saved as typed, even when empty.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Registration: stores the user in HotNess so the next start opens DashBoard_home.
 */
public class Register extends AppCompatActivity {
    EditText name, dob, mobile, address, location, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        name = (EditText) findViewById(R.id.reg_name);
        dob = (EditText) findViewById(R.id.reg_dob);
        mobile = (EditText) findViewById(R.id.reg_mobile);
        address = (EditText) findViewById(R.id.reg_address);
        location = (EditText) findViewById(R.id.reg_location);
        email = (EditText) findViewById(R.id.reg_email);
        Button register = (Button) findViewById(R.id.btn_register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String n = name.getText().toString().trim();
                String m = mobile.getText().toString().trim();
                // Checks stop at the first failure, so a blank name is reported before the mobile
                // number is looked at.
                if (n.length() == 0) {
                    name.setError("Please enter name");
                    Toast.makeText(Register.this, "Please fill all fields ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked: the trimmed mobile text must be exactly 10
                // characters.
                if (m.length() != 10) {
                    mobile.setError("Please enter valid mobile number");
                    Toast.makeText(Register.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    return;
                }
                HotNess entry = new HotNess(Register.this);
                // open must come before putValues and close after it; the saved values are trimmed
                // like the checked ones.
                entry.open();
                entry.putValues(n, dob.getText().toString().trim(), m, address.getText().toString().trim(),
                        location.getText().toString().trim(), email.getText().toString().trim());
                entry.close();
                // commit writes the two keys synchronously, before the dashboard is started.
                getSharedPreferences("Detail", Context.MODE_APPEND).edit().putString("Uname", n).putString("Mobile", m).commit();
                startActivity(new Intent(Register.this, DashBoard_home.class));
                // finish removes registration from the back stack, so Back from the dashboard does
                // not return here.
                finish();
            }
        });
    }
}
