// Stand-in for Material's menu-item selection callback (short name k_2): told when a menu item of a
// navigation view is selected; true when the selection is handled.
package com.google.android.material.internal;

import android.view.MenuItem;

public interface k_2 {
    boolean onMenuItemSelected(MenuItem item);
}
