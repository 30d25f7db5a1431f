/*
 * Renders a widget header through the shared WidgetContentRenderer, using variant to choose
 * between an outer and an inner layer. The outer layer (any variant but 0) wraps a new
 * HeaderContent with variant 0 in a composableLambda and passes it to o6.o_2.a. The inner layer
 * builds a WidgetProgressStyle carrying only padding and a color role, works out the available
 * width, and calls renderWidget with the state, config and state source. When N returns false,
 * either layer calls Q and renders nothing.
 */
package app.widget;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.v_2;
import androidx.datastore.preferences.protobuf.j_2;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import composable.ComposableLambdaKt;
import app.function.BlockFunction;
import kotlin.Unit;
import glanceui.CompositionLocals;
import widget.progress.WidgetProgressStyle;
import app.preview.AppWidgetSizeHelper;
import preview.PreviewLocals;
import app.preview.PaddingLevel;
import units.PackedSize;
import v1.g_2;

public final class HeaderContent implements BlockFunction {
    public final WidgetConfig content;
    public final j_2 label;
    public final int state;
    public final WidgetContent style;
    public final int variant;

    public HeaderContent(WidgetContent widgetContent, j_2 stateSource, WidgetConfig widgetConfig, int state, int variant) {
        this.variant = variant;
        this.style = widgetContent;
        this.label = stateSource;
        this.content = widgetConfig;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v_2 composer = (v_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Rendering goes ahead only if N returns true; its second argument is false when
                // the changed value's low two bits are 2, as for 2 or 6.
                if (composer.N(1 & intValue, (intValue & 3) != 2)) {
                    composer.W(-426043105);
                    g3_2 sizeLocal = PreviewLocals.LocalSizeHelper;
                    AppWidgetSizeHelper appWidgetSizeHelper = (AppWidgetSizeHelper) composer.i(sizeLocal);
                    Object paddingLevel = PaddingLevel.DEFAULT;
                    float padding = appWidgetSizeHelper.getPadding(11);
                    t3.a_2 colorRole = this.label.h(this.content, composer);
                    // Padding comes from getPadding(11) and the color role from the state source
                    // for this config; the font size is left at 0 and LayoutMode.NONE is used.
                    WidgetProgressStyle widgetProgressStyle = new WidgetProgressStyle(0.0f, 0.0f, 0.0f, padding, 0.0f, colorRole, LayoutMode.NONE);
                    composer.p(false);
                    AppWidgetSizeHelper sizeHelper = (AppWidgetSizeHelper) composer.i(sizeLocal);
                    g_2 packedSize = (g_2) composer.i(CompositionLocals.LocalPackedSize);
                    // With an unpacked width of 160 and getPadding(10) returning 8, the renderer
                    // receives 160 - 16 = 144.
                    float width = PackedSize.unpack(packedSize.a) - sizeHelper.getPadding(10) * 2;
                    WidgetContentRenderer value = this.style.lazyState.getValue();
                    value.renderWidget(this.state, this.content, this.label, widgetProgressStyle, width, composer, 0);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                v_2 composer2 = (v_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    WidgetContent widgetContent = this.style;
                    o6.o_2.a(null, null, ComposableLambdaKt.composableLambda(993141802, new HeaderContent(widgetContent, this.label, this.content, this.state, 0), composer2), composer2, 384, 3);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
