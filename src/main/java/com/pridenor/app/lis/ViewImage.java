package com.pridenor.app.lis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows the prescription image chosen on the booking screen, full size.
 * Started with the extra "imagepath" (a file path).
 */
public class ViewImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image);
        ImageView imageView = (ImageView) findViewById(R.id.viewimage_image);
        String imagepath = getIntent().getStringExtra("imagepath");
        Bitmap bitmap = imagepath == null ? null : BitmapFactory.decodeFile(imagepath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
        }
    }
}
