/*
 * Popup menu listener for the tab picker. The chosen item id becomes the current tab, the selector
 * text is set to the matching label, and the activity shows that tab's fragment.
 */
package app.testmenu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.PrivoRoTestActivity;

public final class PrivoRoTabListener implements PopupMenu.OnMenuItemClickListener {
    public final PrivoRoTestActivity activity;

    public PrivoRoTabListener(PrivoRoTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int selectedTab = PrivoRoTestActivity.DEFAULT_TAB;
        PrivoRoTestActivity act = this.activity;
        int selectedId = menuItem.getItemId();
        act.currentTab = selectedId;
        String label;
        // Only id 0 gets the current-state label. Any other id, such as 1 or 7, gets the
        // full-learning-data label and is still passed unchanged to showFragment.
        if (selectedId == 0) {
            label = act.getString(R.string.sc_test_tab_current_state_decisions);
        } else {
            label = act.getString(R.string.sc_test_tab_full_learning_data);
        }
        act.tabSelector.setText(label);
        act.showFragment(act.currentTab);
        // Returning true marks the menu click as consumed.
        return true;
    }
}
