/*
 * Contract for list item holders that can be selectable and activated, identified by item id and
 * adapter position.
 */
package com.pridenor.app.lis;

public interface SelectableHolder
{
    boolean isActivated();

    boolean isSelectable();

    void setActivated(boolean activated);

    void setSelectable(boolean selectable);

    long getItemId();

    int getAdapterPosition();
}
