package scrolling;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

/**
 * Scroll listener of a screen's scroll view; kind tells the owners apart. Kind 1: the daily usage
 * page keeps its floating toolbar and top layout placed for the new scroll position.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object target;

    public ScrollChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind == 1) {
            ((DailyUsageGraphActivity) target).updateFloatingLayouts();
        }
    }
}
