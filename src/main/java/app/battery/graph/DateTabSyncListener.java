/*
 * Keeps the header's DateSelectView tab rows in step with position changes and hands window insets
 * to DailyUsageHeaderController. For type 0 a position change is applied to the end date view, and
 * for any other type to the start date view. Each instance drives one view. Insets are returned as
 * received after the controller handles them.
 */
package app.battery.graph;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.sm.battery.ui.graph.DateSelectView;

public final class DateTabSyncListener implements TabSelectedListener, OnApplyWindowInsetsListener {
    public final int type;
    public final DailyUsageHeaderController controller;

    public DateTabSyncListener(DailyUsageHeaderController dailyUsageHeaderController, int i) {
        this.type = i;
        this.controller = dailyUsageHeaderController;
    }

    @Override
    public void onDatePositionChanged(int position) {
        int type = this.type;
        DailyUsageHeaderController dailyUsageHeaderController = this.controller;
        switch (type) {
            case 0:
                DateSelectView dateSelectView = dailyUsageHeaderController.endDateView;
                // When no tab is found for the position, the change is dropped.
                k9.g_2 tab = dateSelectView.tabLayout.n(position);
                if (tab != null) {
                    int selectedTabPosition;
                    TabLayout tabLayout = tab.h;
                    if (tabLayout != null) {
                        selectedTabPosition = tabLayout.getSelectedTabPosition();
                    } else {
                        // A tab that is found but has no TabLayout raises an error instead of
                        // being skipped.
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    // applySelection runs only when no tab is selected (-1) or the selected
                    // position differs from the found tab's d; e.g. selected 2 with d 2 does
                    // nothing, selected 1 with d 2 applies.
                    if (selectedTabPosition == -1 || selectedTabPosition != tab.d) {
                        dateSelectView.applySelection(position);
                    }
                    return;
                }
                return;
            default:
                // Same steps as the case above, applied to the start date view.
                DateSelectView dateSelectView2 = dailyUsageHeaderController.startDateView;
                k9.g_2 tab2 = dateSelectView2.tabLayout.n(position);
                if (tab2 != null) {
                    int selectedTabPosition2;
                    TabLayout tabLayout2 = tab2.h;
                    if (tabLayout2 != null) {
                        selectedTabPosition2 = tabLayout2.getSelectedTabPosition();
                    } else {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    if (selectedTabPosition2 == -1 || selectedTabPosition2 != tab2.d) {
                        dateSelectView2.applySelection(position);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        this.controller.applyWindowInsets(windowInsetsCompat);
        // The same insets object is returned unchanged after the controller has used it.
        return windowInsetsCompat;
    }
}
