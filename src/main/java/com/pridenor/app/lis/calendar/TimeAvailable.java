package com.pridenor.app.lis.calendar;

/**
 * One appointment slot (HH:mm to HH:mm) and whether it is Available, Booked or Unavailable.
 */
public class TimeAvailable {
    private String startTime;
    private String endTime;
    private String status;

    public TimeAvailable(String startTime, String endTime, String status) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }
}
