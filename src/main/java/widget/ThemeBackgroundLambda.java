/*
 * Calls AccessibilityFocusHelper.renderThemeBackground with a stored style id and dark flag,
 * passing m_2.v(1) as the changed value.
 */
package widget;

public final class ThemeBackgroundLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int styleId;
    public final boolean dark;

    public ThemeBackgroundLambda(int styleId, int flags, boolean dark) {
        this.styleId = styleId;
        this.dark = dark;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
        ((Integer) changedObj).getClass();
        int changed = androidx.compose.runtime.m_2.v(1);
        // The argument order is style id, changed, composer and then the dark flag last.
        app.glance2.AccessibilityFocusHelper.renderThemeBackground(this.styleId, changed, composer, this.dark);
        return signals.ChangeSignal.INSTANCE;
    }
}
