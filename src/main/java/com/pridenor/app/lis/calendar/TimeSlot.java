package com.pridenor.app.lis.calendar;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Gson model of a LoadTimeSlot row: the working hours and the minutes each appointment takes.
 */
public class TimeSlot {
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("AvgTime")
    private String avgTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAvgTime() {
        return avgTime;
    }

    public static Type getJsonArrayType() {
        return new TypeToken<Collection<TimeSlot>>() {
        }.getType();
    }
}
