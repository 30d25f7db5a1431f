/*
 * Calls AppHelper.renderDateText with a stored style id, long value and size, passing m_2.v(1) as
 * the changed value.
 */
package widget;

public final class SizedTextLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int styleId;
    public final long durationMs;
    public final float size;

    public SizedTextLambda(int styleId, long durationMs, float size, int flags) {
        this.styleId = styleId;
        this.durationMs = durationMs;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
        ((Integer) changedObj).getClass();
        // The caller's changed Integer only has to be non-null; getClass() on null throws
        // NullPointerException, and its number is not passed on.
        int changed = androidx.compose.runtime.m_2.v(1);
        app.glance2.AppHelper.renderDateText(this.styleId, this.durationMs, this.size, composer, changed);
        return signals.ChangeSignal.INSTANCE;
    }
}
