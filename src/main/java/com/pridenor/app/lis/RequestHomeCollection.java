/*
 * A menu screen with three controls: back opens Drawer_main, book appointment opens Register, and
 * appointment history opens AppointHistory. Each handler starts a new activity without finishing
 * this one, so this screen stays on the back stack beneath the one it opens.
 */
package com.pridenor.app.lis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RequestHomeCollection extends AppCompatActivity {
    TextView back;
    Button bookappoiment;
    Button appoiment_history;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_requesthomecollection);
        // The back control is a TextView with a click listener, found by the back_button id.
        back = (TextView)findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts Drawer_main as a new activity rather than closing this screen.
                Intent i = new Intent(RequestHomeCollection.this,Drawer_main.class);
                startActivity(i);
            }
        });
        bookappoiment = (Button)findViewById(R.id.buuton_bookappoiment);
        bookappoiment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(RequestHomeCollection.this,Register.class);
                startActivity(in);
            }
        });
        appoiment_history = (Button)findViewById(R.id.appoiment_history);
        appoiment_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in  = new Intent(RequestHomeCollection.this,AppointHistory.class);
                startActivity(in);
            }
        });
    }
}
