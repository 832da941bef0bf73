/*
 * Wraps one string; the field is public, so callers can bypass the accessors.
 */
package com.pridenor.app.lis.model;

public class PackageItem {

    public String Name;


    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }








}
