/*
 * Holds one report row of the list in Report: its title, ready status, lab ID and test ID. It
 * marks itself as a non-section Item.
 */
package com.pridenor.app.lis;

public class ReportItem implements Item {

    public final String reporttitle, ready, labid, testid;

    public ReportItem(String reporttitle, String ready, String labid, String testid) {
        this.reporttitle = reporttitle;
        this.ready = ready;
        this.labid = labid;
        this.testid = testid;
    }

    public String getTestid() {
        return testid;
    }

    @Override
    public boolean isSection() {
        return false;
    }


}
