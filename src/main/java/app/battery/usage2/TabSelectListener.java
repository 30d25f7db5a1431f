/*
 * Serves the daily usage activity in two roles. onIndexSelected forwards an index to one of the
 * two date selectors: kind 0 targets dateSelectView and any other kind targets
 * secondDateSelectView. onApplyWindowInsets passes window insets to the activity.
 */
package app.battery.usage2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;
import com.samsung.android.sm.battery.ui.graph.DateSelectView;

public final class TabSelectListener implements IndexSelectListener, OnApplyWindowInsetsListener {
    public final int kind;
    public final DailyUsageGraphActivity activity;

    public TabSelectListener(DailyUsageGraphActivity dailyUsageGraphActivity, int kind) {
        this.kind = kind;
        this.activity = dailyUsageGraphActivity;
    }

    @Override
    public void onIndexSelected(int n) {
        switch(this.kind) {
            case 0:
                DateSelectView dateSelectView = this.activity.dateSelectView;
                // n(n) looks up the tab at that index, and a null tab means the index is ignored.
                k9.g_2 tabAt = dateSelectView.tabLayout.n(n);
                if (tabAt != null) {
                    TabLayout tabLayout = tabAt.h;
                    // A tab with no TabLayout throws IllegalArgumentException instead of selecting
                    // anything.
                    if (tabLayout == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    int selectedTabPosition = tabLayout.getSelectedTabPosition();
                    // selectDate runs only when no tab is selected (-1) or the selected position
                    // differs from the tab's d. For example, a selected position of 3 and a d of 3
                    // skip the call.
                    if (selectedTabPosition == -1 || selectedTabPosition != tabAt.d) {
                        dateSelectView.selectDate(n);
                    }
                }
                break;
            default:
                // The second selector goes through the same lookup, attachment check and
                // duplicate-selection check as the first.
                DateSelectView dateSelectView2 = this.activity.secondDateSelectView;
                k9.g_2 tabAt2 = dateSelectView2.tabLayout.n(n);
                if (tabAt2 != null) {
                    TabLayout tabLayout2 = tabAt2.h;
                    if (tabLayout2 == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    int selectedTabPosition2 = tabLayout2.getSelectedTabPosition();
                    if (selectedTabPosition2 == -1 || selectedTabPosition2 != tabAt2.d) {
                        dateSelectView2.selectDate(n);
                    }
                }
                break;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = DailyUsageGraphActivity.DEFAULT_INDEX;
        // The same insets object is returned after the activity applies it, so nothing is consumed
        // here.
        this.activity.applyWindowInsets(windowInsetsCompat);
        return windowInsetsCompat;
    }
}
