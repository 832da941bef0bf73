package com.pridenor.app.lis;

/**
 * Selection state of a list row holder, matching the method names of RecyclerView.ViewHolder.
 */
public interface SelectableHolder
{
    public abstract boolean isActivated();

    public abstract boolean isSelectable();

    public abstract void setActivated(boolean activated);

    public abstract void setSelectable(boolean selectable);

    public abstract long getItemId();

    public abstract int getAdapterPosition();
}
