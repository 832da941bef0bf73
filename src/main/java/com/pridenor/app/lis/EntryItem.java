/*
 * Holds one test result as seven final strings set once in the constructor: the test, its value,
 * an abnormal marker, low and high range, unit and a numeric marker; isSection reports false for
 * every instance.
 */
package com.pridenor.app.lis;

public class EntryItem implements Item {

    public final String test;
    public final String testvalue;
    public final String abnormal;
    public final String lowrange;
    public final String highrange;
    public final String unit;
    public final String isnumeric;

    public EntryItem(String test, String testvalue, String abnormal, String lowrange, String highrange, String unit, String isnumeric) {
        this.test = test;
        this.testvalue= testvalue;
        this.abnormal= abnormal;
        this.lowrange = lowrange;
        this.highrange = highrange;
        this.unit = unit;
        this.isnumeric = isnumeric;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
