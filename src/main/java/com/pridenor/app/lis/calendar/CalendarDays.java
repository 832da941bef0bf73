/*
 * Pairs a day string with a status string, both held as given and both replaceable through
 * setters.
 */
package com.pridenor.app.lis.calendar;

public class CalendarDays {

    /**
     * Backs getDay and setDay despite the plural name.
     */
    private String days;
    private String status;

    public CalendarDays(String day, String status) {
        this.days = day;
        this.status = status;
    }

    public String getDay() {
        return days;
    }

    public void setDay(String day) {
        this.days = day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
