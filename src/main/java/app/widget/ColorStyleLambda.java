package app.widget;

import androidx.datastore.preferences.protobuf.j_2;

import app.widget.util.WidgetUtilsKt;
import functions.BlockFunction;
import kotlin.Unit;

/**
 * Holds the WidgetButton arguments so the call can run later as a composable block.
 */
public final class ColorStyleLambda implements BlockFunction {
    public final int size;
    public final int style;
    public final float weight;
    public final j_2 density;
    public final int flags;

    public ColorStyleLambda(int size, int style, float weight, j_2 density, int flags) {
        this.size = size;
        this.style = style;
        this.weight = weight;
        this.density = density;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
        ((Integer) p1).getClass();
        // The caller's flags are only null-checked. The stored flags are used with bit 1 set, e.g.
        // stored 6 becomes m_2.v(7).
        int changedFlags = androidx.compose.runtime.m_2.v(flags | 1);
        WidgetUtilsKt.WidgetButton(size, style, weight, density, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
