/*
 * Shows one centre's name, address and contact from the Intent extras "Centre", "Add" and
 * "contact", the keys Fragment_Blal_Center sends. The call button hands the contact number to the
 * dialer, and the booking button opens Register.
 */
package com.pridenor.app.lis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FragmentViewCenter extends Activity {
    String addres;
    TextView address;
    TextView back;
    Button booknoe;
    Button bookoption;
    String contac;
    TextView contact;
    String getphoneno;
    String name;
    TextView namee;
    String phoneno;
    Button usercall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_centerviewdeteles);
        this.back = (TextView) findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        Intent intent = getIntent();
        this.name = intent.getStringExtra("Centre");
        this.addres = intent.getStringExtra("Add");
        this.contac = intent.getStringExtra("contact");
        this.namee = (TextView) findViewById(R.id.test_typeidpack_center);
        this.address = (TextView) findViewById(R.id.test_item_packk_contac);
        this.contact = (TextView) findViewById(R.id.test_packagerate_pack_contact);
        this.namee.setText(this.name);
        this.address.setText(this.addres);
        this.contact.setText(this.contac);
        // The dial number is read back from the contact TextView after setText, so it equals the
        // "contact" extra. A missing extra gives setText(null), an empty view, and a number of
        // just "tel:".
        this.getphoneno = this.contact.getText().toString();
        this.phoneno = "tel:" + this.getphoneno;
        this.bookoption = (Button) findViewById(R.id.frag_bookoption);
        this.bookoption.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FragmentViewCenter.this, Register.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        this.usercall = (Button) findViewById(R.id.callll);
        this.usercall.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                callForAppointment();
            }
        });
    }

    private void callForAppointment() {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Uri.parse does not check the number, so whatever text the contact extra held is passed
        // on as is.
        intent.setData(Uri.parse(this.phoneno));
        startActivity(intent);
    }
}
