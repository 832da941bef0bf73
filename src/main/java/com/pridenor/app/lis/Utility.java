/*
 * Static helpers used across the app for text styling, default SharedPreferences access, and files
 * in a folder under the public Downloads directory. It also covers byte-size labels, reading a
 * status and message from a JSON array reply, dp and pixel conversion, and Base64 encoding of a
 * bitmap. Every method is independent, and none keeps state between calls.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    /**
     * Applies four spans over the whole string: the segoeui asset font, the color resource
     * colorId, the style given by boldText (such as Typeface.BOLD), and a size 1.1 times the
     * surrounding text.
     */
    public static SpannableString setBoldFont(Context context, int colorId, int boldText, String toReturn) {
        SpannableString s = new SpannableString(toReturn);
        s.setSpan(new TypefaceSpan(context, "fonts/segoeui.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(boldText), 0, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;

    }
    public static void setTypsFace(Context context, TextView et)
    {
        // The typeface is loaded from assets again on every call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/segoeui.ttf");
        et.setTypeface(typeface);
    }
    /**
     * Returns "" when the context is null or the key has no stored string.
     */
    public static String LoadPref(Context context, String key) {
        String result = "";
        if (context != null) {
            SharedPreferences m = PreferenceManager
                    .getDefaultSharedPreferences(context);
            result = m.getString(key, "");
        }
        return result;
    }
    public static void SavePref(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences m = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = m.edit();
            e.putString(key, value);
            // apply writes to disk in the background; the new value is visible to LoadPref at
            // once.
            e.apply();
        }
    }
    /**
     * Creates the folder if needed and returns a File inside it, or null if the folder cannot be
     * made. The file itself is not created.
     */
    public static File getExternalDirectory(String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Sarvodaya");
        if (!file.exists()){

            if( !file.mkdirs()){
                Log.d("Sarvodaya","Oops! Failed create "+"Sarvodaya" +" directory");
                return null;
            }}

        File ret = new File(file, fileName);
        return ret;
    }

    public static String getNameWithTimeStamp(String name) {

        // Appends "_rwa_" and the current time in the pattern yyyyMMdd_HHmmss, so calls made
        // within the same second give the same name.
        name = name + "_rwa_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return name;
    }

    /**
     * Uses whole-number division, so 1536 gives "1 KB" and 1048575 gives "1023 KB". Negative input
     * falls through to the last branch, so -5 gives "-5 Bytes".
     */
    public static String bytesIntoHumanReadable(long bytes) {
        long kilobyte = 1024;
        long megabyte = kilobyte * 1024;
        long gigabyte = megabyte * 1024;
        long terabyte = gigabyte * 1024;
        if ((bytes >= 0) && (bytes < kilobyte)) {
            return bytes + " B";

        } else if ((bytes >= kilobyte) && (bytes < megabyte)) {
            return (bytes / kilobyte) + " KB";

        } else if ((bytes >= megabyte) && (bytes < gigabyte)) {
            return (bytes / megabyte) + " MB";

        } else if ((bytes >= gigabyte) && (bytes < terabyte)) {
            return (bytes / gigabyte) + " GB";

        } else if (bytes >= terabyte) {
            return (bytes / terabyte) + " TB";

        } else {
            return bytes + " Bytes";
        }
    }

    /**
     * Returns {status, message} from the last object in the array with a non-empty status; both
     * stay null if none has one. When the text has no "[" or fails to parse, it returns "json"
     * with the raw text or the error text instead. result must not be null.
     */
    public static String[] JsonSerise1(String result) {
        String[] ret = new String[]{null, null};

        if (result.contains("[")) {
            try {
                JSONArray ss = new JSONArray(result);
                for (int i = 0; i < ss.length(); i++) {
                    JSONObject obj = ss.getJSONObject(i);
                    if (!obj.optString("status").equals("")) {
                        ret[0] = obj.optString("status");
                        ret[1] = obj.optString("message");

                    }
                }
            } catch (JSONException e) {
                AppLog.log("Json Error :" + e.toString());
                ret[0] = "json";
                ret[1] = e.toString();
            }
        } else {
            AppLog.log("Invalid JSON found : " + result);
            ret[0] = "json";
            ret[1] = result;
        }
        return ret;
    }

    private static float dpToPx(float dp, Context context){
        // Scales by the screen's dpi over the 160 dpi baseline; at 480 dpi, 10 dp gives 30 px.
        float px = context.getResources().getDisplayMetrics().densityDpi * dp / 160f;
        try {
            Float.parseFloat(String.valueOf(dp));
        }catch (NumberFormatException ne){
            AppLog.log("Invalid input");
        }
        return px;
    }

    //convert pixel to dp
    private static float PxToDp(float px,Context context) {
        // Inverse of dpToPx; at 480 dpi, 30 px gives 10 dp.
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
    public static String convertImageBitmapToString(Context mComtext,Bitmap bitmap){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        String temp= Base64.encodeToString(b, Base64.DEFAULT);
        SharedPreferences.Editor edPassword = PreferenceManager.getDefaultSharedPreferences(mComtext).edit();
        edPassword.putString("myImage", temp);
        // commit writes synchronously, so the image string is saved under "myImage" before it is
        // returned.
        edPassword.commit();
        return temp;
    }
}
