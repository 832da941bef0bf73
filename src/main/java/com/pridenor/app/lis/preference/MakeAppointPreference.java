/*
 * Persists one boolean flag in the private preferences file named MyPrefs, the same file that
 * Preferences opens, but under its own key so the two flags do not collide.
 */
package com.pridenor.app.lis.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class MakeAppointPreference {

    SharedPreferences sharedPref1;
    SharedPreferences.Editor edit1;

    String isSearchRunOneTime1 = "searchrunOnetime1";


    public static String MyPREFERENCES1 = "MyPrefs" ;


    public MakeAppointPreference(Context con1)
    {

        sharedPref1 = con1.getSharedPreferences(MyPREFERENCES1, Context.MODE_PRIVATE);
        edit1 = sharedPref1.edit();

    }


    public void setSearchRunOneTime1(Boolean newvalueboolean) {
        edit1.putBoolean(isSearchRunOneTime1, newvalueboolean);
        edit1.commit();
    }

    public Boolean getSearchRunOneTime1() {
        // Returns true when the key has never been written.
        return sharedPref1.getBoolean(isSearchRunOneTime1, true);
    }

}
