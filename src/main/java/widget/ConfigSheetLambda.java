/*
 * Holds the arguments of one of two composable bodies and runs it when invoked with a composer and
 * a changed Integer. Branch 0 renders an indicator sheet carrying an action, with a
 * WidgetColumnContent built from the theme, widget id, config and widget view as its content.
 * Branch 1 renders a WidgetScaffold frame titled by a label, with semantics taken from that label.
 * Its content is an e0_2 built from the glance widget, widget id, config and ThemeProvider. Both
 * branches return ChangeSignal.INSTANCE.
 */
package widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

public final class ConfigSheetLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Fixed by the constructor used: the action constructor gives 0 and the label constructor
     * gives 1. invoke runs the branch-1 code for every value other than 0.
     */
    public final int branch;
    /**
     * source, host and theme are typed Object because their contents depend on branch. Branch 0
     * holds an action, a WidgetView and a ThemeProvider; branch 1 holds a String label, a
     * ThemeProvider and a GlanceWidget.
     */
    public final Object source;
    public final Object host;
    public final Object theme;
    public final int widgetId;
    public final WidgetConfig config;

    public ConfigSheetLambda(a3.a_2 action, WidgetView widgetView, ThemeProvider widgetContext, int widgetId, WidgetConfig widgetConfig) {
        this.branch = 0;
        this.source = action;
        this.host = widgetView;
        this.theme = widgetContext;
        this.widgetId = widgetId;
        this.config = widgetConfig;
    }

    /**
     * In this constructor theme holds the glance widget, but in branch 0 it holds a ThemeProvider,
     * so the casts below depend on branch.
     */
    public ConfigSheetLambda(String label, ThemeProvider deviceFeatureUtils, WidgetConfig widgetConfig, GlanceWidget composeContext, int widgetId) {
        this.branch = 1;
        this.source = label;
        this.host = deviceFeatureUtils;
        this.config = widgetConfig;
        this.theme = composeContext;
        this.widgetId = widgetId;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        signals.ChangeSignal changeSignal = signals.ChangeSignal.INSTANCE;
        // Both branches start their modifier chain from Sizing.EMPTY; branch 0 fills it and
        // attaches the action, and branch 1 attaches the label semantics.
        z2.n_2 baseModifier = glanceui.Sizing.EMPTY;
        int widgetId = this.widgetId;
        WidgetConfig widgetConfig = this.config;
        switch (this.branch) {
            case 0: {
                a3.a_2 action = (a3.a_2) this.source;
                WidgetView widgetView = (WidgetView) this.host;
                ThemeProvider widgetContext = (ThemeProvider) this.theme;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                // The sheet is built only when composer.O accepts these two bit tests; otherwise
                // composer.R is called. Changed 3 passes 1 and true; changed 2 passes 0 and false.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The sheet fills the widget, and the action is attached to the whole sheet.
                    app.util3.MiscUtils.renderIndicatorContent(
                            bm.j0_2.l(w6.f_2.w(baseModifier), action), null,
                            composition.ComposableLambdas.rememberLambda(-1028085972, new androidx.compose.runtime.x_2(7, widgetView), composer),
                            composition.ComposableLambdas.rememberLambda(-434597301,
                                    new WidgetColumnContent(widgetContext, widgetId, widgetConfig, widgetView), composer),
                            composer, 27696);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
            default: {
                String label = (String) this.source;
                ThemeProvider deviceFeatureUtils = (ThemeProvider) this.host;
                GlanceWidget composeContext = (GlanceWidget) this.theme;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                // The same bit test as branch 0 decides between building the frame and calling
                // composer.R.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // remembered semantics block, recreated only when the label changes
                    boolean labelChanged = composer.f(label);
                    Object description = composer.L();
                    // A new SemanticsBlock(label, 2) is also made when the stored value is p_2.a,
                    // not only when composer.f reports a changed label. Either way it goes to
                    // composer.g0 before use.
                    if (labelChanged || description == androidx.compose.runtime.p_2.a) {
                        description = new l1.SemanticsBlock(label, 2);
                        composer.g0(description);
                    }
                    // The frame takes its title and its semantics from the same label, and its
                    // look (default or not) from the config.
                    scaffold.WidgetScaffold.render(
                            o3.Semantics.applySemantics(baseModifier, (kotlin.jvm.functions.Function1) description), label,
                            ThemeProvider.isDefault(widgetConfig),
                            composition.ComposableLambdas.rememberLambda(-738258736,
                                    new androidx.compose.runtime.e0_2(composeContext, widgetId, widgetConfig, deviceFeatureUtils), composer),
                            composer, 3072);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
        }
    }
}
