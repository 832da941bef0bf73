package com.pridenor.app.lis.calendar;

/**
 * A week day on which the department works, with its hours.
 */
public class DaysAvailable {
    private String day;
    private String startTime;
    private String endTime;

    public DaysAvailable(String day, String startTime, String endTime) {
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
