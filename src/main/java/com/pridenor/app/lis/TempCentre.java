/*
 * Holds one centre's id and name as Gson fills them from the JSON keys "CentreID" and "Centre".
 * The SerializedName annotations let the Java field names differ from those keys. Being
 * Serializable, an instance can be put into an Intent or Bundle extra.
 */
package com.pridenor.app.lis;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collection;

public class TempCentre implements Serializable{
    @SerializedName("CentreID")
    public String centreID;
    @SerializedName("Centre")
    public String centreNmae;

    public String getCentreID() {
        return centreID;
    }

    public void setCentreID(String centreID) {
        this.centreID = centreID;
    }

    public String getCentreNmae() {
        return centreNmae;
    }

    public void setCentreNmae(String centreNmae) {
        this.centreNmae = centreNmae;
    }

    /**
     * The type of a collection of TempCentre, for parsing a centre list with Gson.
     */
    public static Type getJsonArrayType() {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain Class
        // object loses to erasure. Gson needs it to build TempCentre elements instead of maps.
        Type jsonType1 = new TypeToken<Collection<TempCentre>>() {
        }.getType();
        return jsonType1;
    }
}
