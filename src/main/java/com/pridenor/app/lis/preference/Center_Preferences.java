/*
 * Persists one boolean flag in a private shared-preferences file named by MyPREFERENCESCENTER,
 * which the constructor opens once along with a single reusable editor.
 */
package com.pridenor.app.lis.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class Center_Preferences {


    SharedPreferences sharedPref;
    SharedPreferences.Editor edit;


    String isSearchRunOneTimeC = "searchrunOnetimeC";

    public static String MyPREFERENCESCENTER = "CenterMyPrefs" ;




    public Center_Preferences(Context con)
    {

        sharedPref = con.getSharedPreferences(MyPREFERENCESCENTER, Context.MODE_PRIVATE);
        edit = sharedPref.edit();
    }


    public void setSearchRunOneTime(Boolean newvalueboolean) {
        edit.putBoolean(isSearchRunOneTimeC, newvalueboolean);
        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    public Boolean getSearchRunOneTimeC() {
        // Returns true until the setter first stores a value.
        return sharedPref.getBoolean(isSearchRunOneTimeC, true);
    }


}
