/*
 * Replays AppUtils.renderRefreshButton in a two-argument composable block, using the id and
 * enabled flag captured at construction.
 */
package app.widget;

import androidx.compose.runtime.v_2;

import analytics.events.AppUtils;
import app.function.BlockFunction;
import kotlin.Unit;

public final class ToggleBadgeAction implements BlockFunction {
    public final boolean category;
    public final int content;

    public ToggleBadgeAction(int content, int flags, boolean enabled) {
        this.content = content;
        this.category = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 composer = (v_2) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = androidx.compose.runtime.m_2.v(1);
        // The argument order differs from the other blocks: the m_2.v(1) result comes before the
        // composer, and the boolean comes last.
        AppUtils.renderRefreshButton(this.content, updateChangedFlags, composer, this.category);
        return Unit.INSTANCE;
    }
}
