/*
 * Two-argument function objects that lay out widget content in one of two ways, chosen by which
 * constructor built them. Both draw only when composer.N accepts the low flag bit and a two-bit
 * field other than 2, and call composer.Q otherwise. Kind 1 reads padding and font metrics from
 * the size helper in LocalSizeHelper and a colour role computed from the density object and
 * config. It then hands a progress style built from these to the content's renderer with the
 * stored widget id and alpha.
 */
package app.widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import composable.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import glanceui.Sizing;
import kotlin.Unit;
import graphics.GradientHelper;
import app.preview.AppWidgetSizeHelper;
import app.preview.PaddingLevel;
import preview.PreviewLocals;
import widget.progress.WidgetProgressStyle;
import app.common.CommonUtils;

/**
 * kind 0 fills the available size and renders WidgetRowContent inside a glance Row (GradientHelper.renderRow).
 * kind 1 builds a WidgetProgressStyle from size-helper metrics and calls the lazily held renderer.
 */
public final class WidgetLayoutLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final int widgetId;
    public final WidgetContent content;
    public final androidx.datastore.preferences.protobuf.j_2 density;
    public final float alpha;
    public final WidgetConfig config;

    /**
     * The constructor's argument order selects the kind. Kind 0 takes the widget id first, and
     * kind 1 takes the content first.
     */
    public WidgetLayoutLambda(int widgetId, WidgetContent content, androidx.datastore.preferences.protobuf.j_2 density, float alpha, WidgetConfig config) {
        this.kind = 0;
        this.widgetId = widgetId;
        this.content = content;
        this.density = density;
        this.alpha = alpha;
        this.config = config;
    }

    public WidgetLayoutLambda(WidgetContent content, int widgetId, WidgetConfig config, androidx.datastore.preferences.protobuf.j_2 density, float alpha) {
        this.kind = 1;
        this.content = content;
        this.widgetId = widgetId;
        this.config = config;
        this.density = density;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0 : {
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                int flags = (Integer) p1;
                int changedFlags = 1 & flags;
                boolean condition = ((flags & 3) != 2);
                if (composer.N(changedFlags, condition)) {
                    z2.n_2 m = CommonUtils.fillMaxSize(Sizing.EMPTY);
                    // The remembered WidgetRowContent captures all five stored values, so the row
                    // body draws with the same widget id, density, alpha and config.
                    GradientHelper.renderRow(1, 3072, composer, ComposableLambdas.remember(210987332, new WidgetRowContent(widgetId, content, density, alpha, config), composer), m);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            default : {
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                int flags = (Integer) p1;
                int changedFlags = 1 & flags;
                boolean condition = ((flags & 3) != 2);
                if (composer.N(changedFlags, condition)) {
                    // The renderer comes from the content's lazyState before the group opens, and
                    // it is used only after the group closes.
                    WidgetContentRenderer renderer = content.lazyState.getValue();
                    composer.W(-1397609569);
                    AppWidgetSizeHelper helper = (AppWidgetSizeHelper) composer.i(PreviewLocals.LocalSizeHelper);
                    Object paddingLevel = PaddingLevel.DEFAULT;
                    // Padding keys 1, 11 and 3 are read separately. Key 11 is read twice, and both
                    // values go into the style.
                    float padding = helper.getPadding(1);
                    float padding11 = helper.getPadding(11);
                    float padding11a = helper.getPadding(11);
                    float padding3 = helper.getPadding(3);
                    float fontSize = helper.getFontSize(16);
                    androidx.datastore.preferences.protobuf.j_2 density = this.density;
                    WidgetConfig config = this.config;
                    // The colour role is computed by the stored density object from the stored
                    // config inside the current composition.
                    t3.a_2 colorRole = density.h(config, composer);
                    LayoutMode dataRenderer = LayoutMode.FULL;
                    // Argument order matters: both key-11 paddings come first, then key 1, then
                    // key 3, the font size, the colour role and LayoutMode.FULL.
                    WidgetProgressStyle style = new WidgetProgressStyle(padding11, padding11a, padding, padding3, fontSize, colorRole, dataRenderer);
                    // Closes the group opened above before renderWidget runs, so the render call
                    // sits outside it.
                    composer.p(false);
                    // Passes a changed-flags value of 0 along with the stored widget id, config,
                    // density and alpha.
                    renderer.renderWidget(widgetId, config, density, style, alpha, composer, 0);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
