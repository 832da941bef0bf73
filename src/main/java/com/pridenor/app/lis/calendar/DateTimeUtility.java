/*
 * Both public methods parse a dd-MM-yyyy string and format it again, as "dd MMMM yyyy" with the
 * English month name or as "yyyy-MM-dd".
 */
package com.pridenor.app.lis.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the calendar's appointment date (dd-MM-yyyy) into the title and the server's date.
 */
public class DateTimeUtility {
    public static final String APP_DATE_FORMAT = "dd-MM-yyyy";

    public static String convertDateDDMMMMYYYY(String date) {
        return convert(date, "dd MMMM yyyy");
    }

    public static String convertDateyyyyMMdd(String date) {
        return convert(date, "yyyy-MM-dd");
    }

    private static String convert(String date, String pattern) {
        try {
            // A new SimpleDateFormat is built on each call, so no mutable formatter is shared
            // between callers.
            return new SimpleDateFormat(pattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(APP_DATE_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Input that does not parse comes back unchanged instead of failing.
            return date;
        }
    }
}
