/*
 * Adapts a border-drawing call to a two-argument composable block. The constructor captures the
 * progress data, layout mode, width and color role, and invoke casts its first argument to the
 * composer and forwards all four to DisplayUtils.renderBorder.
 */
package app.widget;

import androidx.compose.runtime.v_2;

import display.DisplayUtils;
import app.function.BlockFunction;
import kotlin.Unit;
import widget.progress.AnimationProgressData;

public final class BorderContent implements BlockFunction {
    public final t3.a_2 category;
    public final float content;
    public final AnimationProgressData item;
    public final LayoutMode resolver;

    public BorderContent(AnimationProgressData animationProgressData, LayoutMode layoutMode, float width, t3.a_2 colorRole, int flags) {
        this.item = animationProgressData;
        this.resolver = layoutMode;
        this.content = width;
        this.category = colorRole;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 composer = (v_2) obj;
        ((Number) obj2).intValue();
        // The incoming changed value is unboxed but not forwarded; the result of m_2.v(1) goes to
        // renderBorder in its place.
        int updateChangedFlags = androidx.compose.runtime.m_2.v(1);
        DisplayUtils.renderBorder(this.item, this.resolver, this.content, this.category, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
