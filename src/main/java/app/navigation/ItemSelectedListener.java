package app.navigation;

import android.view.MenuItem;

/** Hears a menu item picked in a bottom navigation; true when the item was handled. */
public interface ItemSelectedListener extends navigation.BottomMenuListener {
    boolean onMenuItemSelected(MenuItem item);

    @Override
    default boolean onBottomMenuItemSelected(MenuItem item) {
        return onMenuItemSelected(item);
    }
}
