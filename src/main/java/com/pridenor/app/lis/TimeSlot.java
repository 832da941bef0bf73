/*
 * Prints hourly time slots between two "HH:mm" times to standard output. diffCalc starts from the
 * start time and uses addHr to move one hour at a time. Each step is reformatted with getHrMin and
 * fed back in as the next input, and the loop stops once a step passes the end time.
 */
package com.pridenor.app.lis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeSlot {

    public void diffCalc(String stTime, String endTime) {

        // Both times are parsed onto the same epoch day, so comparing their millisecond values
        // compares only the clock times.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date startTime = null, endingTime = null;

        try {
            startTime = format.parse(stTime);
            endingTime = format.parse(endTime);

            long difference = endingTime.getTime() - startTime.getTime();

            String minute = stTime;
            // Print one-hour slots until the end time is passed
            while (true) {
                Calendar cal = addHr(minute);
                Date date = cal.getTime();

                minute = getHrMin(cal.get(Calendar.HOUR_OF_DAY)) + ":" + getHrMin(cal.get(Calendar.MINUTE));

                // With start "09:00" and end "11:00", this prints "10:00" and "11:00", then stops
                // at "12:00". The start itself is never printed, and a step equal to the end time
                // is still printed.
                if (endingTime.getTime() - date.getTime() < 0) return;

                System.out.println("Time Slot is  :: " + minute);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads single digits to two places, so 7 becomes "07" and 12 stays "12", which keeps the
     * rebuilt string parseable as "HH:mm".
     */
    private String getHrMin(int min){
        String timeformat = "";
        if(min<10)
            timeformat = "0" + min;
        else
            timeformat = ""+min;
        return timeformat;
    }

    /**
     * Parses an "HH:mm" string and returns a calendar one hour later; on a parse error it returns
     * null.
     */
    private Calendar addHr(String time){
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Calendar calendar = null;

        try {
            d1 = df.parse(time);
            calendar = new GregorianCalendar();
            calendar.setTime(d1);
            calendar.add(Calendar.HOUR, 1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

}
