/*
 * Shows a health tip and computes body mass index from the height and weight the user types.
 * onCreate fills the tip views from the intent extras, hides any view whose extra is missing, and
 * wires the back and calculate buttons. calculateBmi validates both fields and converts height to
 * metres. It then writes the value, with its band from bmiBand, into the result view.
 */
package com.pridenor.app.lis.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenor.app.lis.R;
import com.squareup.picasso.Picasso;

import java.util.Locale;

/**
 * Opened from HelthTips with the extras "tipsname", "tipscontent" and "tipsimage" (full image URL).
 * Shows the tip and a BMI calculator: BMI = weight(kg) / height(m)^2, named by its band
 * (Underweight below 18.5, Normal below 25, Overweight below 30, else Obese).
 * Height is entered in centimetres; a value of 3 or less is taken as metres.
 */
public class ActivityBMI extends Activity {

    TextView back, tipsName, tipsContent, result;
    ImageView tipsImage;
    EditText height, weight;
    Button calculate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        back = (TextView) findViewById(R.id.back);
        tipsName = (TextView) findViewById(R.id.bmi_tips_name);
        tipsContent = (TextView) findViewById(R.id.bmi_tips_content);
        tipsImage = (ImageView) findViewById(R.id.bmi_tips_image);
        height = (EditText) findViewById(R.id.bmi_height);
        weight = (EditText) findViewById(R.id.bmi_weight);
        calculate = (Button) findViewById(R.id.btn_bmi_calculate);
        result = (TextView) findViewById(R.id.bmi_result);

        String name = getIntent().getStringExtra("tipsname");
        String content = getIntent().getStringExtra("tipscontent");
        String image = getIntent().getStringExtra("tipsimage");

        // Name and content are hidden only when null, so an empty string still shows an empty
        // view; the image uses isEmpty and is hidden in both cases.
        if (name != null) {
            tipsName.setText(name);
        } else {
            tipsName.setVisibility(View.GONE);
        }
        if (content != null) {
            tipsContent.setText(content);
        } else {
            tipsContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(image)) {
            // Picasso downloads the image asynchronously and sets it on the view when it arrives.
            Picasso.with(this).load(image).into(tipsImage);
        } else {
            tipsImage.setVisibility(View.GONE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateBmi();
            }
        });
    }

    private void calculateBmi() {
        String h = height.getText().toString().trim();
        String w = weight.getText().toString().trim();

        // Each failed check marks the field, focuses it and returns, so only the first problem is
        // reported.
        if (h.length() == 0) {
            height.setError("Please enter your height");
            height.requestFocus();
            return;
        }
        if (w.length() == 0) {
            weight.setError("Please enter your weight");
            weight.requestFocus();
            return;
        }

        double heightValue;
        double weightValue;
        // If either field fails to parse, one toast appears without naming which field.
        try {
            heightValue = Double.parseDouble(h);
            weightValue = Double.parseDouble(w);
        } catch (NumberFormatException e) {
            Toast.makeText(ActivityBMI.this, "Please enter valid numbers", Toast.LENGTH_SHORT).show();
            return;
        }
        // Zero and negative values are rejected here, which keeps the division below from dividing
        // by zero.
        if (heightValue <= 0) {
            height.setError("Please enter a valid height");
            height.requestFocus();
            return;
        }
        if (weightValue <= 0) {
            weight.setError("Please enter a valid weight");
            weight.requestFocus();
            return;
        }

        // Centimetres are the expected unit; a height of 3 or less can only be metres.
        double metres = heightValue > 3 ? heightValue / 100.0 : heightValue;
        double bmi = weightValue / (metres * metres);

        // Example: 65 kg at 170 cm gives 65 / 2.89 = 22.49, shown as "Your BMI is 22.5 (Normal)";
        // Locale.US keeps the decimal point a dot.
        result.setText(String.format(Locale.US, "Your BMI is %.1f (%s)", bmi, bmiBand(bmi)));
    }

    static String bmiBand(double bmi) {
        // Each bound belongs to the next band up: 18.5 is Normal, 25 is Overweight and 30 is
        // Obese.
        if (bmi < 18.5) {
            return "Underweight";
        } else if (bmi < 25) {
            return "Normal";
        } else if (bmi < 30) {
            return "Overweight";
        }
        return "Obese";
    }
}
