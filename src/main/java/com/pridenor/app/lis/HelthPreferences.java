/*
 * Stores one boolean flag, keyed searchrunOnetime, in the private preference file MyHelthPrefs.
 * Setting it commits at once, and reading it before any write returns true.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.content.SharedPreferences;

public class HelthPreferences {
    public static String MyHELTHPREFERENCES = "MyHelthPrefs";

    SharedPreferences sharedHelthPref;
    SharedPreferences.Editor edit;

    String isSearchRunOneTimeH="searchrunOnetime";

    public HelthPreferences(Context con){
        sharedHelthPref = con.getSharedPreferences(MyHELTHPREFERENCES, Context.MODE_PRIVATE);
        edit = sharedHelthPref.edit();
    }

    public void setSearchRunOneTime(Boolean newvalueboolean){
        edit.putBoolean(isSearchRunOneTimeH,newvalueboolean);
        // commit() writes synchronously, so a read straight after this call already sees the new
        // value.
        edit.commit();
    }

    public Boolean getSearchRunOneTimesH(){
        return(sharedHelthPref.getBoolean(isSearchRunOneTimeH, true));
    }
}
