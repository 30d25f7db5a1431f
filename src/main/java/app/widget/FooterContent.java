/*
 * Renders a widget footer through the shared WidgetContentRenderer in two layers selected by
 * variant. The default variant wraps a fresh FooterContent with variant 0 in a composableLambda
 * and hands it to o6.o_2.a. Variant 0 then builds a WidgetProgressStyle from the size helper's
 * padding and font size plus a color role from the state source, works out the usable width, and
 * calls renderWidget. Both layers do their work only when the composer's N returns true and call Q
 * otherwise.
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

public final class FooterContent implements BlockFunction {
    public final WidgetConfig content;
    public final j_2 label;
    public final int state;
    public final WidgetContent style;
    public final int variant;

    public FooterContent(WidgetContent widgetContent, j_2 stateSource, WidgetConfig widgetConfig, int state, int variant) {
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
                // The second argument to N is false only when the low two bits of the changed
                // value equal 2; for example 2 or 6 give false, while 0, 1 and 3 give true.
                if (composer.N(1 & intValue, (intValue & 3) != 2)) {
                    composer.W(-454079553);
                    g3_2 sizeLocal = PreviewLocals.LocalSizeHelper;
                    AppWidgetSizeHelper appWidgetSizeHelper = (AppWidgetSizeHelper) composer.i(sizeLocal);
                    Object paddingLevel = PaddingLevel.DEFAULT;
                    float padding = appWidgetSizeHelper.getPadding(11);
                    float fontSize = appWidgetSizeHelper.getFontSize(17);
                    j_2 stateSource = this.label;
                    WidgetConfig widgetConfig = this.content;
                    t3.a_2 colorRole = stateSource.h(widgetConfig, composer);
                    // The first three style values are zero and LayoutMode.FULL is used;
                    // HeaderContent differs here by passing 0 as the font size and
                    // LayoutMode.NONE.
                    WidgetProgressStyle widgetProgressStyle = new WidgetProgressStyle(0.0f, 0.0f, 0.0f, padding, fontSize, colorRole, LayoutMode.FULL);
                    composer.p(false);
                    AppWidgetSizeHelper sizeHelper = (AppWidgetSizeHelper) composer.i(sizeLocal);
                    g_2 packedSize = (g_2) composer.i(CompositionLocals.LocalPackedSize);
                    // Width is the unpacked composition size minus twice getPadding(10); an
                    // unpacked 200 with a padding of 12 gives 176.
                    float width = PackedSize.unpack(packedSize.a) - sizeHelper.getPadding(10) * 2;
                    WidgetContentRenderer value = this.style.lazyState.getValue();
                    value.renderWidget(this.state, widgetConfig, stateSource, widgetProgressStyle, width, composer, 0);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                v_2 composer2 = (v_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    WidgetContent widgetContent = this.style;
                    o6.o_2.a(null, null, ComposableLambdaKt.composableLambda(1292275723, new FooterContent(widgetContent, this.label, this.content, this.state, 0), composer2), composer2, 384, 3);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
