/*
 * Replays one of three composable calls with stored arguments, chosen by branch. Branch 0 draws a
 * themed label with a ColorScheme, branch 1 renders a text label with LabelOptions, and the
 * default branch draws a themed box from a WidgetConfig. Each branch passes its stored id and
 * weight, with m_2.v(1) as the changed value, and returns ChangeSignal.INSTANCE.
 */
package widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

public final class PreviewContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The ColorScheme constructor gives 0, the String constructor gives 1 and the WidgetConfig
     * constructor gives 2. Value 2, like any value other than 0 and 1, runs the default case.
     */
    public final int branch;
    public final int id;
    /**
     * data holds the ColorScheme, LabelOptions or WidgetConfig; target holds the ThemeProvider or
     * the label text.
     */
    public final Object data;
    public final Object target;
    public final float weight;

    public PreviewContentLambda(ThemeProvider widgetContext, int id, app.ui.locals.ColorScheme colorScheme, float weight, int flags) {
        this.branch = 0;
        this.target = widgetContext;
        this.id = id;
        this.data = colorScheme;
        this.weight = weight;
    }

    public PreviewContentLambda(int id, WidgetConfig widgetConfig, ThemeProvider widgetContext, float weight, int flags) {
        this.branch = 2;
        this.id = id;
        this.data = widgetConfig;
        this.target = widgetContext;
        this.weight = weight;
    }

    /**
     * Unlike the other two constructors, this one takes id last and the text first.
     */
    public PreviewContentLambda(String text, float weight, textoptions.LabelOptions options, int flags, int id) {
        this.branch = 1;
        this.target = text;
        this.weight = weight;
        this.data = options;
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        signals.ChangeSignal changeSignal = signals.ChangeSignal.INSTANCE;
        switch (this.branch) {
            case 0: {
                ThemeProvider widgetContext = (ThemeProvider) this.target;
                app.ui.locals.ColorScheme colorScheme = (app.ui.locals.ColorScheme) this.data;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                // The cast and getClass() above throw NullPointerException on a null changed
                // value. Its number is never passed on; m_2.v(1) replaces it in all three
                // branches.
                int changed = androidx.compose.runtime.m_2.v(1);
                composables.WidgetUtils.ThemedWidgetLabel(widgetContext, this.id, colorScheme, this.weight, composer, changed);
                return changeSignal;
            }
            case 1: {
                String text = (String) this.target;
                textoptions.LabelOptions options = (textoptions.LabelOptions) this.data;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.m_2.v(1);
                // renderLabel takes id last, after composer and changed, while the WidgetUtils
                // calls take it near the front.
                app.glance2.DatabaseFileUtil.renderLabel(text, this.weight, options, composer, changed, this.id);
                return changeSignal;
            }
            default: {
                WidgetConfig widgetConfig = (WidgetConfig) this.data;
                ThemeProvider widgetContext = (ThemeProvider) this.target;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.m_2.v(1);
                composables.WidgetUtils.ThemedWidgetBox(this.id, widgetConfig, widgetContext, this.weight, composer, changed);
                return changeSignal;
            }
        }
    }
}
