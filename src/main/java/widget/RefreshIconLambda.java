/*
 * Draws a widget's refresh control. When mode is 4 it shows a progress indicator of size 16.
 * Otherwise it shows a refresh icon of size 14, whose drawable depends on dark and whose
 * description and semantics come from label. Each path sits between a composer.X call with its own
 * key and composer.q(false).
 */
package widget;

import com.samsung.android.lool.R;

public final class RefreshIconLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Only the value 4 is tested, so every other mode shows the icon.
     */
    public final int mode;
    public final boolean dark;
    public final String label;

    public RefreshIconLambda(String label, int mode, boolean dark) {
        this.mode = mode;
        this.dark = dark;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
        int changed = (Integer) changedObj;
        // Either path runs only when composer.O accepts the bit tests on changed (3 passes, 2 does
        // not); otherwise composer.R is called.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            if (this.mode == 4) {
                composer.X(-626375941);
                anomaly.display.RangeUtils.progressIndicator(anomaly.display.RangeUtils.size(16), new colors.ResourceColor(0), composer, 0);
                composer.q(false);
            } else {
                composer.X(-626197381);
                // dark true picks the dark refresh drawable, and false picks the light one.
                int iconRes = this.dark ? R.drawable.widget_glance_ic_refresh_dark : R.drawable.widget_glance_ic_refresh_light;
                app.ui.locals.ColorScheme icon = new app.ui.locals.ColorScheme(iconRes);
                uikit.WidgetModifier modifier = anomaly.display.RangeUtils.size(14);
                String label = this.label;
                // remembered semantics block, recreated only when the label changes
                boolean labelChanged = composer.f(label);
                Object description = composer.L();
                // A new DescriptionLambda(label, 5) is also made when the stored value is p_2.a,
                // and either way it is handed to composer.g0.
                if (labelChanged || description == androidx.compose.runtime.p_2.a) {
                    description = new accessibility.DescriptionLambda(label, 5);
                    composer.g0(description);
                }
                // The label is both the image's description argument and the source of the
                // semantics attached to the size-14 modifier.
                app.glance2.GlanceHelper.ImageComposable(icon, label,
                        semantics.SemanticsModifiers.withSemantics(modifier, (functions.FrameListener) description), 0, null, composer, 0, 24);
                composer.q(false);
            }
        } else {
            composer.R();
        }
        return signals.ChangeSignal.INSTANCE;
    }
}
