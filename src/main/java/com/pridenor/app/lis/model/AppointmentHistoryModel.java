/*
 * Holds one record of six string values with a plain getter and setter each. Nothing is validated,
 * parsed or defaulted, so every field stays null until its setter runs.
 */
package com.pridenor.app.lis.model;

public class AppointmentHistoryModel {


    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    String id;
    String Name;
    String App_Date;
    String dtEntry;
    String Status;
    String testname;


    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getApp_Date()
    {
        return App_Date;
    }

    public void setApp_Date(String app_Date)
    {
        App_Date = app_Date;
    }

    public String getDtEntry()
    {
        return dtEntry;
    }

    public void setDtEntry(String dtEntry)
    {
        this.dtEntry = dtEntry;
    }

    public String getStatus()
    {
        return Status;
    }

    public void setStatus(String status)
    {
        Status = status;
    }

    public String getTestname() { return testname; }

    public void setTestname(String testname) { this.testname = testname; }



}
