/*
 * One centre group shown in a spinner; toString gives the name so an ArrayAdapter can display it.
 */
package com.pridenor.app.lis.model;

public class CentreGroupMaster {

    private String id;
    private String name;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    @Override
    public String toString() { return name == null ? "" : name; }
}
