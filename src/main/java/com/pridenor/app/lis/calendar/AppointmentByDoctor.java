/*
 * Gson model of one appointment entry that reads only the "AppointmentTime" field;
 * getJsonArrayType gives the Type Gson needs to parse a JSON array into a Collection of these.
 */
package com.pridenor.app.lis.calendar;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Gson model of a booked appointment's time (HH:mm).
 */
public class AppointmentByDoctor {
    @SerializedName("AppointmentTime")
    private String appointmentTime;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public static Type getJsonArrayType() {
        return new TypeToken<Collection<AppointmentByDoctor>>() {
        }.getType();
    }
}
