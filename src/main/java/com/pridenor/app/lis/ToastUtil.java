/*
 * Static helpers: showToast shows a long toast in the given context, and logMessage has an empty
 * body.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void logMessage(String message) {
    }

    public static void showToast(Context context,String message){
        Toast.makeText(context,message, Toast.LENGTH_LONG).show();
    }
}
