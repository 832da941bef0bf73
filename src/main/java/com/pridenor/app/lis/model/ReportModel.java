/*
 * Plain holder for ReportModel values with a getter and setter each; nothing is validated.
 */
package com.pridenor.app.lis.model;

/**
 * Every value, the age and the dates included, is kept as a String exactly as it was set. No
 * number or date format is checked here, and each getter returns null until its setter runs.
 */
public class ReportModel {

    private String name;
    private String gender;
    private String age;
    private String labid;
    private String date;
    private String reportdate;
    private String reporttime;
    private String reporttitle;
    /**
     * ready is a String rather than a boolean, so what counts as ready is decided by whoever sets
     * and reads it.
     */
    private String ready;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public String getAge() { return age; }

    public void setAge(String age) { this.age = age; }

    public String getLabid() { return labid; }

    public void setLabid(String labid) { this.labid = labid; }

    public String getDate() { return date; }

    public void setDate(String date) { this.date = date; }

    public String getReportdate() { return reportdate; }

    public void setReportdate(String reportdate) { this.reportdate = reportdate; }

    public String getReporttime() { return reporttime; }

    public void setReporttime(String reporttime) { this.reporttime = reporttime; }

    public String getReporttitle() { return reporttitle; }

    public void setReporttitle(String reporttitle) { this.reporttitle = reporttitle; }

    public String getReady() { return ready; }

    public void setReady(String ready) { this.ready = ready; }

}
