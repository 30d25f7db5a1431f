/*
 * Connects a floating bottom controller to the daily usage graph activity. Locking sets the
 * activity's isFloatingTopLayoutShowing flag and unlocking clears it. The highlight padding
 * depends on the mode.
 */
package app.battery.usage2;

import android.graphics.Rect;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

import app.restrict.MultiDelegate;
import oneui.floatingtoolbar.FloatingBottomController;
import oneui.floatingtoolbar.FloatingBottomMode;

public final class DailyUsageGraphCallbacks extends MultiDelegate {
    public final DailyUsageGraphActivity activity;

    public DailyUsageGraphCallbacks(DailyUsageGraphActivity activity, FloatingBottomController floatingBottomController) {
        super(26, floatingBottomController);
        this.activity = activity;
    }

    @Override
    public final void onLock() {
        activity.isFloatingTopLayoutShowing = true;
    }

    @Override
    public final Rect getHighlightPadding(FloatingBottomMode mode) {
        // The padding is read from resources on every call. Only mode ordinal 0 uses it, as equal
        // left and right insets with no vertical padding.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_start);
        switch (mode.ordinal()) {
            case 0:
                return new Rect(padding, 0, padding, 0);
            case 1:
            case 2:
            // Ordinals 1 and 2, and any other mode, get an empty Rect, which means zero padding on
            // all sides.
            default:
                return new Rect();
        }
    }

    @Override
    public final void onUnlock() {
        activity.isFloatingTopLayoutShowing = false;
    }
}
