/*
 * A two-argument function object that checks its second argument is a non-null Integer. It then
 * calls GradientHelper.applyGradient with the fixed alpha and style flags.
 */
package app.widget;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import layout.GradientHelper;

public final class ThemedContentLambda implements Function2<Object, Object, Object> {
    public final float alpha;
    public final int sizeDp;
    public final int styleFlags;

    public ThemedContentLambda(float alpha, int sizeDp, int styleFlags) {
        this.alpha = alpha;
        this.sizeDp = sizeDp;
        this.styleFlags = styleFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
        ((Integer) p1).getClass();
        // The changed flags come from sizeDp with its lowest bit set, not from the caller's flags.
        // For example, sizeDp 4 gives m_2.v(5).
        int changedFlags = androidx.compose.runtime.m_2.v(sizeDp | 1);
        GradientHelper.applyGradient(alpha, composer, changedFlags, styleFlags);
        return Unit.INSTANCE;
    }
}
