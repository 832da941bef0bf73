/*
 * Gson model for one row of the department list reply. Its three string fields are bound to the
 * JSON keys Centre, CentreID and Department and have plain getters and setters. A static helper
 * returns the generic collection type Gson needs to decode a JSON array of rows.
 */
package com.pridenor.app.lis;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collection;

public class Department implements Serializable{
    @SerializedName("Centre")
    public String CentreNmae;

    @SerializedName("CentreID")
    public String centreID;

    @SerializedName("Department")
    public String department;

    public String getCentreNmae() {
        return CentreNmae;
    }

    public void setCentreNmae(String centreNmae) {
        CentreNmae = centreNmae;
    }


    public String getCentreID() {
        return centreID;
    }

    public void setCentreID(String centreID) {
        this.centreID = centreID;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Subclassing TypeToken fixes the type argument at compile time. Type erasure would otherwise
     * lose it, and Gson would not know the element type.
     */
    static class DepartmentListTypeToken extends TypeToken<Collection<Department>> {}

    public static Type getJsonArrayType() {
        return new DepartmentListTypeToken().getType();
    }
}
