/*
 * Plain holder for InvestigationPackageModel values with a getter and setter each; nothing is validated.
 */
package com.pridenor.app.lis.model;

import java.io.Serializable;

public class InvestigationPackageModel implements Serializable {

    private String key;
    private String value;
    private String subcat;

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getSubcat() { return subcat; }

    public void setSubcat(String subcat) { this.subcat = subcat; }

}
