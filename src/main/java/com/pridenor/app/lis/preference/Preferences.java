/*
 * Stores one boolean flag under its key in the private MyPrefs file, which MakeAppointPreference
 * shares. The editor is created once and reused by every set call.
 */
package com.pridenor.app.lis.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    SharedPreferences sharedPref;
    SharedPreferences.Editor edit;


    String isSearchRunOneTime = "searchrunOnetime";


  public static String MyPREFERENCES = "MyPrefs" ;




    public Preferences(Context con)
    {

        sharedPref = con.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        edit = sharedPref.edit();

    }


    public void setSearchRunOneTime(Boolean newvalueboolean) {
        edit.putBoolean(isSearchRunOneTime, newvalueboolean);
        edit.commit();
    }

    public Boolean getSearchRunOneTime() {
        // Falls back to true when nothing has been stored.
        return sharedPref.getBoolean(isSearchRunOneTime, true);
    }


}
