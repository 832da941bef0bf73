package com.pridenor.app.lis;

/**
 * Header row of a sectioned list: the profile name that the following entries belong to.
 */
public class SectionItem implements Item {

    private final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
