/*
 * Plain holder for InvestigationTestsModel values with a getter and setter each; nothing is validated.
 */
package com.pridenor.app.lis.model;

import java.io.Serializable;

public class InvestigationTestsModel implements Serializable {

    private String key;
    private String value;

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

}
