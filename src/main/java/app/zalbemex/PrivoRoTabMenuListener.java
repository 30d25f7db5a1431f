/*
 * Switches PrivoRoTestActivity to the tab picked from a popup menu. The menu item's id becomes
 * currentTab, the selector text is set to that tab's title, and showFragment shows the tab.
 */
package app.zalbemex;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.PrivoRoTestActivity;

public final class PrivoRoTabMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final PrivoRoTestActivity activity;

    public PrivoRoTabMenuListener(PrivoRoTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int defaultTab = PrivoRoTestActivity.DEFAULT_TAB;
        PrivoRoTestActivity activityRef = this.activity;
        activityRef.getClass();

        int itemId = item.getItemId();
        activityRef.currentTab = itemId;

        String title;
        // Id 0 is the current-state decisions tab, and every other id gets the full learning data
        // title.
        if (itemId == 0) {
            title = activityRef.getString(R.string.sc_test_tab_current_state_decisions);
        } else {
            title = activityRef.getString(R.string.sc_test_tab_full_learning_data);
        }

        activityRef.tabSelector.setText(title);
        activityRef.showFragment(activityRef.currentTab);
        return true;
    }
}
