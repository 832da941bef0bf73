/*
 * Static fields shared across the whole process, null until something assigns them.
 */
package com.pridenor.app.lis.calendar;

import java.util.GregorianCalendar;

public class Constants {
    public static GregorianCalendar month;
    public static String PaymentMode;
    public static String PaymentStatus;

}
