/*
 * Holds five string values for one package in private fields, reachable only through their getters
 * and setters. None of the values is checked or converted.
 */
package com.pridenor.app.lis.model;

public class HealthPackageModel {

    private String PackageName;
    /**
     * Prices and the count stay strings, so callers must parse them before any arithmetic and
     * handle null or non-numeric text.
     */
    private String ActualPrice;
    private String PackagePrice;
    private String ParamCount;
    private String Pcontent;


    public String getPackageName()
    {
        return PackageName;
    }

    public void setPackageName(String packageName)
    {
        PackageName = packageName;
    }

    public String getActualPrice()
    {
        return ActualPrice;
    }

    public void setActualPrice(String actualPrice)
    {
        ActualPrice = actualPrice;
    }

    public String getPackagePrice()
    {
        return PackagePrice;
    }

    public void setPackagePrice(String packagePrice)
    {
        PackagePrice = packagePrice;
    }

    public String getParamCount()
    {
        return ParamCount;
    }

    public void setParamCount(String paramCount)
    {
        ParamCount = paramCount;
    }

    public String getPcontent()
    {
        return Pcontent;
    }

    public void setPcontent(String pcontent)
    {
        Pcontent = pcontent;
    }
}
