package com.pridenor.app.lis;

/**
 * Header row of the report list: one lab id with the patient's name, age, gender and date.
 */
public class ReportSectionItem implements Item {

    public final String labid, name, age, gender, date;

    public ReportSectionItem(String labid, String name, String age, String gender, String date) {
        this.labid = labid;
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.date = date;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
