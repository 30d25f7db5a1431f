package app.navigation;

import android.view.MenuItem;

/** Hears a menu item picked in a bottom navigation; true when the item was handled. */
public interface ItemSelectedListener {
    boolean onMenuItemSelected(MenuItem item);
}
