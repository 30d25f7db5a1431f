/*
 * Calls GlanceHelper.SpacerComposable with a stored width and index. The changed value it passes
 * is m_2.v of flags with bit 0 set.
 */
package widget;

public final class SizeSliderLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final float width;
    public final int flags;
    public final int index;

    public SizeSliderLambda(float width, int flags, int index) {
        this.width = width;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
        ((Integer) changedObj).getClass();
        // The caller's changed value is ignored: flags 4 gives 4 | 1 = 5, and flags 0 gives 1.
        int changed = androidx.compose.runtime.m_2.v(this.flags | 1);
        app.glance2.GlanceHelper.SpacerComposable(this.width, composer, changed, this.index);
        return signals.ChangeSignal.INSTANCE;
    }
}
