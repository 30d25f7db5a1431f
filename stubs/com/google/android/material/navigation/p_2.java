// Stand-in for the Material navigation bar's menu-update holder (short name p_2): the menu view (a) that slides out
// of sight while its items are rebuilt (b()) and slides back afterwards.
package com.google.android.material.navigation;

public class p_2 {
    public NavigationBarMenuView a;

    public p_2(NavigationBarMenuView menuView) {
        a = menuView;
    }
}
