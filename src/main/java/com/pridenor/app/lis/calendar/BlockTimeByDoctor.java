/*
 * Gson model of one blocked period that maps FromTime, ToTime and BlockDate to read-only getters,
 * and a field missing from the JSON stays null. getJsonArrayType supplies the generic Collection
 * type that Gson needs to parse a whole array.
 */
package com.pridenor.app.lis.calendar;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Gson model of a blocked period on a date.
 */
public class BlockTimeByDoctor {
    @SerializedName("FromTime")
    private String fromTime;
    @SerializedName("ToTime")
    private String toTime;
    @SerializedName("BlockDate")
    private String blockDate;

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public String getBlockDate() {
        return blockDate;
    }

    public static Type getJsonArrayType() {
        return new TypeToken<Collection<BlockTimeByDoctor>>() {
        }.getType();
    }
}
