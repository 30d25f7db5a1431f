/*
 * Replays a DisplayUtils.renderText call inside a two-argument composable block. It uses the text,
 * size and color role captured by the constructor and takes the composer from invoke's first
 * argument.
 */
package app.widget;

import androidx.compose.runtime.v_2;

import display.DisplayUtils;
import app.function.BlockFunction;
import kotlin.Unit;

public final class TextContent implements BlockFunction {
    public final float category;
    public final String content;
    public final t3.a_2 state;

    public TextContent(String text, float size, t3.a_2 colorRole, int flags) {
        this.content = text;
        this.category = size;
        this.state = colorRole;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 composer = (v_2) obj;
        ((Number) obj2).intValue();
        // The incoming changed value is not forwarded; the result of m_2.v(1) is passed instead.
        int updateChangedFlags = androidx.compose.runtime.m_2.v(1);
        DisplayUtils.renderText(this.content, this.category, this.state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
