/*
 * The log method discards its input, and showToast shows the text with the long duration.
 */
package com.pridenor.app.lis.calendar;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void log(final String input) {
        // Logging is disabled
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

}
