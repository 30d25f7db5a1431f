package app.widget.settings;

import android.graphics.Insets;
import android.view.MenuItem;

import app.scroll.InsetsListener;
import navigation.BottomMenuListener;

/**
 * The classic widget settings screen's bottom navigation (save and cancel) and its window insets,
 * which pad the action bar and the navigation.
 */
public final class SettingsNavigationListener implements BottomMenuListener, InsetsListener {
    private final WidgetSettingsBaseActivity activity;

    public SettingsNavigationListener(WidgetSettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBottomMenuItemSelected(MenuItem item) {
        return activity.onMenuItemSelected(item);
    }

    @Override
    public void onInsetsChanged(Insets insets) {
        WidgetSettingsBaseActivity.applyInsets(activity, insets);
    }
}
