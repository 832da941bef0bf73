/*
 * Pairs two string values with a getter and setter each; both fields are package-private and start
 * as null.
 */
package com.pridenor.app.lis.model;

public class SearchServiceModel {

    String Department;
    String Test;

    public String getDepartment()
    {
        return Department;
    }
    public void setDepartment(String department)
    {
        Department = department;
    }
    public String getTest() { return Test; }
    public void setTest(String test) { Test = test; }
}
