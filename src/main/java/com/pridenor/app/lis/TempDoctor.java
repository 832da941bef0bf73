/*
 * Gson data class for rows returned by the server, with each JSON key named by @SerializedName so
 * the field names can differ from it. The constructor fills only the centre and department fields,
 * and Gson alone sets the day and time fields. getJsonArrayType supplies the generic type for
 * parsing a JSON array into a Collection of these objects.
 */
package com.pridenor.app.lis;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Gson model for the MobileApp.asmx rows: a centre (LoadCentre), a department (LoadDepartment) or
 * a department's working day at a centre (LoadCentreByCentreName).
 */
public class TempDoctor implements Serializable {
    @SerializedName("SubCategoryID")
    public String subCategoryID;
    @SerializedName("Department")
    public String departmentname;
    @SerializedName("Centre")
    public String CentreNmae;
    @SerializedName("CentreID")
    public String centreID;
    @SerializedName("DeptID")
    public String departmentid;
    @SerializedName("Day")
    public String day;
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("EndTime")
    public String endTime;

    /**
     * Objects built with this constructor have null day, startTime and endTime.
     */
    public TempDoctor(String subCategoryID, String departmentname, String centreNmae, String centreID,
                      String departmentid) {
        this.subCategoryID = subCategoryID;
        this.departmentname = departmentname;
        this.CentreNmae = centreNmae;
        this.centreID = centreID;
        this.departmentid = departmentid;
    }

    public String getSubCategoryID() {
        return subCategoryID;
    }

    public String getDepartment() {
        return departmentname;
    }

    public String getCentreNmae() {
        return CentreNmae;
    }

    public String getCentreID() {
        return centreID;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public String getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public static Type getJsonArrayType() {
        // The empty anonymous subclass keeps the generic argument at runtime, which Gson needs to
        // create TempDoctor elements rather than maps.
        return new TypeToken<Collection<TempDoctor>>() {
        }.getType();
    }
}
