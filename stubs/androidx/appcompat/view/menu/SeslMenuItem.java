// Stand-in for the SESL menu item: a MenuItem that can show a badge.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface SeslMenuItem extends MenuItem {
    void setBadgeText(String text);

    String getBadgeText();
}
