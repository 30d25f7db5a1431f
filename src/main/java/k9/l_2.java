package k9;

import com.samsung.android.sm.battery.ui.graph.DateSelectView;

import tabs.TabEntry;
import tabs.TabSelectionCallback;

/**
 * Hears the day tab picked on a usage screen's date bar (kind 2: the date select view that owns
 * it). The picked day goes to the view's graph listener; the tab listener, which mirrors the day
 * into the other date bar, is skipped while the view selects a tab itself.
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
        DateSelectView view = (DateSelectView) this.target;
        int position = tab.getPosition();
        if (view.graphClickListener != null) {
            view.graphClickListener.updateDateRangeFull(position);
        }
        if (!view.suppressTabCallback && view.tabSelectedListener != null) {
            view.tabSelectedListener.onDatePositionChanged(position);
        }
    }
}
