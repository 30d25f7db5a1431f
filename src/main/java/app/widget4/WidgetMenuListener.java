/*
 * Adapter that forwards two callbacks to a SettingsBase owner. A bottom-menu selection goes to
 * handleMenuItem, whose result is returned, and received window insets go to applyWindowInsets.
 */
package app.widget4;

import android.graphics.Insets;
import android.view.MenuItem;

import app.base.InsetsListener;

import navigation.BottomMenuListener;

public final class WidgetMenuListener implements InsetsListener, BottomMenuListener {
    public final SettingsBase owner;

    public WidgetMenuListener(SettingsBase owner) {
        this.owner = owner;
    }

    @Override // navigation.BottomMenuListener
    public boolean onBottomMenuItemSelected(MenuItem menuItem) {
        return this.owner.handleMenuItem(menuItem);
    }

    @Override // app.base.InsetsListener
    public void onInsetsReceived(Insets insets) {
        SettingsBase.applyWindowInsets(this.owner, insets);
    }
}
