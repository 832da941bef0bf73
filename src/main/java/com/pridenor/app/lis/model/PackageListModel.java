/*
 * Wraps one package-private string with a getter and setter and no checks.
 */
package com.pridenor.app.lis.model;

public class PackageListModel
{
    String testName;

    public String getTestName()
    {
        return testName;
    }

    public void setTestName(String testName)
    {
        this.testName = testName;
    }
}
