package com.pridenor.app.lis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Common base of the doctor appointment screens: a progress dialog, a toast, and a full screen
 * server error box that the caller makes clickable to retry.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private TextView serverErrorBox;

    public void showProgressDialog(Activity activity, String message) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public TextView showBaseServerErrorAlertBox(String message) {
        hideBaseServerErrorAlertBox();
        serverErrorBox = new TextView(this);
        serverErrorBox.setText(message + "\n\nTap to retry");
        serverErrorBox.setGravity(Gravity.CENTER);
        serverErrorBox.setBackgroundColor(Color.WHITE);
        serverErrorBox.setTextColor(Color.BLACK);
        addContentView(serverErrorBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return serverErrorBox;
    }

    public void hideBaseServerErrorAlertBox() {
        if (serverErrorBox != null && serverErrorBox.getParent() != null) {
            ((ViewGroup) serverErrorBox.getParent()).removeView(serverErrorBox);
        }
        serverErrorBox = null;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
