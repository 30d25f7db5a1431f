/*
 * Receives app bar offset callbacks and acts by type. Type 0 casts the callback to
 * DailyUsageGraphActivity and refreshes its date views on every offset. Any other type casts it to
 * FloatingBottomController and forwards only offsets that changed. The callback must match the
 * type, or the cast throws ClassCastException.
 */
package app.battery.usage2;

import android.view.KeyEvent;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

import oneui.floatingtoolbar.FloatingBottomController;

public final class AppBarOffsetListener implements e8.e_2 {
    public final KeyEvent.Callback callback;
    public final int type;

    public AppBarOffsetListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        switch (type) {
            case 0:
                DailyUsageGraphActivity dailyUsageGraphActivity = (DailyUsageGraphActivity) callback;
                int i = DailyUsageGraphActivity.DEFAULT_INDEX;
                dailyUsageGraphActivity.updateDateViewVisibility();
                return;
            default:
                FloatingBottomController floatingBottomController = (FloatingBottomController) callback;
                // Zero is forwarded even when it repeats: -40 after -40 is dropped, but 0 after 0
                // still goes through.
                if (offset == 0 || floatingBottomController.lastOffset != offset) {
                    floatingBottomController.lastOffset = offset;
                    floatingBottomController.onOffsetUpdated(appBarLayout, offset);
                    return;
                }
                return;
        }
    }
}
