package com.pridenor.app.lis;

import android.util.Log;

/**
 * One tag for the app's log lines (Utility writes its JSON and input errors here).
 */
public class AppLog {
    private static final String TAG = "LIS";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
