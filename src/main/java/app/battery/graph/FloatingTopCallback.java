/*
 * Ties a floating top layout to DailyUsageHeaderController. l() sets the controller's isShown flag
 * and b() clears it. The padding lookup gives horizontal padding only to slot ordinal 0.
 */
package app.battery.graph;

import android.graphics.Rect;

import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout;
import com.samsung.android.lool.R;

public final class FloatingTopCallback extends ai.g_2 {
    public final DailyUsageHeaderController controller;

    public FloatingTopCallback(DailyUsageHeaderController dailyUsageHeaderController, FloatingTopLayout floatingTopLayout) {
        super(floatingTopLayout);
        this.controller = dailyUsageHeaderController;
    }

    @Override
    public final void l() {
        this.controller.isShown = true;
    }

    @Override
    public final void b() {
        this.controller.isShown = false;
    }

    @Override
    public final Rect j(y8.b_2 slot) {
        int padding = this.controller.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_start);
        int ordinal = slot.ordinal();
        // Ordinal 0 gets the start padding on both left and right; ordinal 2 and every other
        // ordinal get an empty Rect.
        return ordinal != 0 ? ordinal != 2 ? new Rect() : new Rect() : new Rect(padding, 0, padding, 0);
    }
}
