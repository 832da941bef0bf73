/*
 * Callback for reporting which navigation drawer position was selected.
 */
package com.pridenor.app.lis;

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
