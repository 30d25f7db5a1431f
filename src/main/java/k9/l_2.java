package k9;

import com.samsung.android.sm.battery.ui.graph.DateSelectView;

import tabs.TabEntry;
import tabs.TabSelectionCallback;

/**
 * Tab selection listener; kind tells the owners apart. Kind 2: a day tab of the date selection
 * was picked, unless the view selects it itself; the tab's position is the day index, handed to
 * the date listener and to the graph, which then shows that whole day.
 */
public final class l_2 implements TabSelectionCallback {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabEntry tab) {
        if (kind != 2) {
            return;
        }
        DateSelectView view = (DateSelectView) target;
        if (view.suppressTabCallback || tab == null) {
            return;
        }
        int dayIndex = tab.getPosition();
        if (view.tabSelectedListener != null) {
            view.tabSelectedListener.onDatePositionChanged(dayIndex);
        }
        if (view.graphClickListener != null) {
            view.graphClickListener.updateDateRangeFull(dayIndex);
        }
    }
}
