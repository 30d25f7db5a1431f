/*
 * Holds the arguments of one of two nested composable bodies. Branch 0 lays out a row that fills
 * the maximum size. The row's content is a WidgetRowColumnContent built from the same widget id,
 * view, theme, alpha and config. Branch 1 reads the view's current WidgetDataHolder and builds a
 * WidgetData from scaled paddings, a scaled text size and a themed content colour. It then asks
 * the holder to draw its content with that WidgetData, the widget id, the config, the theme and
 * alpha.
 */
package widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

public final class WidgetContentLambda2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The constructors take the same five values in different orders. (id, view, theme, alpha,
     * config) gives 0, and (view, id, config, theme, alpha) gives 1. Every value other than 0 runs
     * the branch-1 code.
     */
    public final int branch;
    public final int widgetId;
    public final WidgetView viewModel;
    public final ThemeProvider theme;
    public final float alpha;
    public final WidgetConfig config;

    public WidgetContentLambda2(int widgetId, WidgetView widgetView, ThemeProvider widgetContext, float alpha, WidgetConfig widgetConfig) {
        this.branch = 0;
        this.widgetId = widgetId;
        this.viewModel = widgetView;
        this.theme = widgetContext;
        this.alpha = alpha;
        this.config = widgetConfig;
    }

    public WidgetContentLambda2(WidgetView widgetView, int widgetId, WidgetConfig widgetConfig, ThemeProvider widgetContext, float alpha) {
        this.branch = 1;
        this.viewModel = widgetView;
        this.widgetId = widgetId;
        this.config = widgetConfig;
        this.theme = widgetContext;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        signals.ChangeSignal changeSignal = signals.ChangeSignal.INSTANCE;
        switch (this.branch) {
            case 0: {
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                // The row is built only when composer.O accepts the bit tests on changed (3
                // passes, 2 does not); otherwise composer.R is called.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // Branch 0 lays the row content out with the same values in a row that fills
                    // the maximum size.
                    z2.n_2 modifier = app.common.CommonUtils.fillMaxSize(glanceui.Sizing.EMPTY);
                    graphics.GradientHelper.renderRow(1, 3072, composer,
                            composition.ComposableLambdas.rememberLambda(210987332,
                                    new WidgetRowColumnContent(this.widgetId, this.viewModel, this.theme, this.alpha, this.config), composer),
                            modifier);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
            default: {
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The holder is read from dataState on every run of this branch. The cast
                    // throws ClassCastException if the value is not a WidgetDataHolder.
                    WidgetDataHolder widgetDataHolder = (WidgetDataHolder) this.viewModel.dataState.getValue();
                    // The size-helper reads and the text-style call sit between
                    // composer.X(-1397609569) and composer.q(false). The content call comes after
                    // q(false), outside that span.
                    composer.X(-1397609569);
                    app.preview.AppWidgetSizeHelper dimensionScale = (app.preview.AppWidgetSizeHelper) composer.j(preview.PreviewLocals.LocalSizeHelper);
                    Object defaults = preview.PreviewDefaults.shared;
                    // Insets before scaling are top 1, start and end 11 and bottom 3, with text at
                    // 16. All are read from the size helper provided by preview.PreviewLocals.
                    float topPadding = dimensionScale.getPadding(1);
                    float startPadding = dimensionScale.getPadding(11);
                    float endPadding = dimensionScale.getPadding(11);
                    float bottomPadding = dimensionScale.getPadding(3);
                    float textSize = dimensionScale.getFontSize(16);
                    ThemeProvider widgetContext = this.theme;
                    WidgetConfig widgetConfig = this.config;
                    // The content colour comes from applying this config to the theme through
                    // createTextStyle.
                    t3.a_2 contentColor = widgetContext.createTextStyle(widgetConfig, composer);
                    app.widget.LayoutMode descriptionView = app.widget.LayoutMode.FULL;
                    // The constructor takes start, end, top and bottom, then text size, colour,
                    // layout mode and 8. This differs from the order in which the paddings are
                    // read above.
                    widgetdata.WidgetData widgetData = new widgetdata.WidgetData(startPadding, endPadding, topPadding, bottomPadding, textSize, contentColor, descriptionView, 8);
                    composer.q(false);
                    // alpha and widgetId reach the holder unchanged, and 0 is passed as changed.
                    widgetDataHolder.content(this.widgetId, widgetConfig, widgetContext, widgetData, this.alpha, composer, 0);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
        }
    }
}
