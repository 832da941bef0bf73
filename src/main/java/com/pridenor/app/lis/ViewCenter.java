/*
 * Shows one centre's name, address and contact number, all passed in the launching Intent. The
 * user can book an appointment at that centre or open the phone dialer with its number. The dial
 * string is built once in onCreate from the contact text, and the booking screen gets the centre
 * id and name under its own extra keys.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ViewCenter extends Activity {
    TextView namee,contact, address,back;
    String id;
    String name,getphoneno;
    String addres;
    String contac;
    Button  usercall,bookoption;
    Button booknoe;
    String phoneno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.centerviewdeteles);

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes instead of starting a new screen, so the user returns to the screen
                // that opened this one.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        Intent intent = getIntent();

        // getStringExtra returns null for any key the caller did not set.
        id = intent.getStringExtra("CentreID");
        name = intent.getStringExtra("Centre");
        addres = intent.getStringExtra("Add");
        contac = intent.getStringExtra("contact");

        namee  = (TextView) findViewById(R.id.test_typeidpack_center);
        address = (TextView) findViewById(R.id.test_item_packk_contac);
        contact = (TextView) findViewById(R.id.test_packagerate_pack_contact);

        namee.setText(name);
        address.setText(addres);
        contact.setText(contac);
        // The number is read back from the TextView after it is set, so a missing "contact" extra
        // gives "tel:" with no digits.
        getphoneno = contact.getText().toString();

        phoneno = "tel:" + getphoneno;
        bookoption=(Button) findViewById(R.id.bookoption);
        bookoption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the centre id and name under "Bookcentreid" and "Bookcentrename", the
                // keys the booking screen reads.
                Intent in = new Intent(ViewCenter.this, Makeappointment.class);
                in.putExtra("Bookcentreid", id);
                in.putExtra("Bookcentrename",name);
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        usercall=(Button) findViewById(R.id.calll);
        usercall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callForAppointment();

            }
        });



    }

    private void callForAppointment() {
        // Open the dialer with the number instead of calling directly
       Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phoneno));
        startActivity(intent);
    }


}
