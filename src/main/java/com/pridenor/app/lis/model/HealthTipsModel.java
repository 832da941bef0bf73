/*
 * Holds three string values for one tip in private fields with a getter and setter each. It stores
 * whatever is passed, null included, with no checks.
 */
package com.pridenor.app.lis.model;

public class HealthTipsModel {

    private String TipsName;
    private String TipsContent;
    private String TipsImage;


    public String getTipsName()
    {
        return TipsName;
    }

    public void setTipsName(String tipsName)
    {
        TipsName = tipsName;
    }

    public String getTipsContent()
    {
        return TipsContent;
    }

    public void setTipsContent(String tipsContent)
    {
        TipsContent = tipsContent;
    }

    public String getTipsImage()
    {
        return TipsImage;
    }

    public void setTipsImage(String tipsImage)
    {
        TipsImage = tipsImage;
    }



}
