/*
 * Static accessors that save and read single string values for the app user and the selected
 * patient in preferences, through Utility.SavePref and Utility.LoadPref with one fixed key per
 * value. Each getter returns whatever its matching setter last saved under that key.
 */
package com.pridenor.app.lis;

import android.content.Context;

public class AppUser {

    private static final String COMMON = "sp";
    /**
     * The key resolves to "pImagesp".
     */
    private static final String PROFILE_IMAGE = "pImage" + COMMON;
    private static final String SLT_PATIENT_ID = "sltPctId";
    private static final String SLT_PATIENT_ID_IS_REGIS = "regiId";
    private static final String SLT_PATIENT_DETAIL = "member";

    private static final String PCT_ID = "pct_id";
    private static final String PCT_TITLE = "pct_title";
    private static final String PCT_NAME = "pct_name";
    private static final String PCT_GENDER = "pct_gender";
    private static final String PCT_AGE = "pct_age";
    private static final String PCT_MOBILE = "pct_mobile";
    private static final String PCT_PHONE = "pct_phone";
    private static final String PCT_LOCATITY = "pct_localtiy";
    private static final String PCT_CITY = "pct_city";
    private static final String PCT_COUNTRY = "pct_country";

    public static void setProfileImage(Context context, String profileImage) {
        Utility.SavePref(context, PROFILE_IMAGE, profileImage);
    }

    public static String getProfileImage(Context context) {
        return Utility.LoadPref(context, PROFILE_IMAGE);
    }

    public static void setSelectedPatientId(Context context, String patientId) {
        Utility.SavePref(context, SLT_PATIENT_ID, patientId);
    }

    public static String getSelectedPatientId(Context context) {
        return Utility.LoadPref(context, SLT_PATIENT_ID);
    }


    /**
     * Stored under "regiId", apart from the selected patient id, so the two values are set
     * independently.
     */
    public static void setRegistedPatientId(Context context, String registedis) {
        Utility.SavePref(context, SLT_PATIENT_ID_IS_REGIS, registedis);
    }

    public static String getRegistedPatientId(Context context) {
        return Utility.LoadPref(context, SLT_PATIENT_ID_IS_REGIS);
    }

    /**
     * The patient detail is kept as one string under "member"; its format is left to the callers.
     */
    public static void setSelectedPatientDetail(Context context, String patientDetail) {

        Utility.SavePref(context, SLT_PATIENT_DETAIL, patientDetail);
    }

    public static String getSelectedPatientDetail(Context context) {
        return Utility.LoadPref(context, SLT_PATIENT_DETAIL);
    }
}
