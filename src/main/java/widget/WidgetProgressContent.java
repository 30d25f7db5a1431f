package widget;

import androidx.compose.runtime.v_2;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import app.function.BlockFunction;
import app.preview.AppWidgetSizeHelper;
import glanceui.CompositionLocals;
import kotlin.Unit;
import preview.PreviewLocals;
import units.PackedSize;

/**
 * The rows of a padded widget layout: the widget's data in a box, spaced by padding level 11, without
 * the progress text (with it at font level 17 as a section layout's {@link WidgetStatusContent}).
 * Variant 0 is the box, any other variant draws the rows inside it.
 */
public class WidgetProgressContent implements BlockFunction {
    public final WidgetView widgetView;
    public final ThemeProvider theme;
    public final WidgetConfig config;
    public final int widgetId;
    public final int variant;
    public final boolean withText;

    public WidgetProgressContent(WidgetView widgetView, ThemeProvider theme, WidgetConfig config, int widgetId, int variant) {
        this(widgetView, theme, config, widgetId, variant, false);
    }

    WidgetProgressContent(WidgetView widgetView, ThemeProvider theme, WidgetConfig config, int widgetId, int variant, boolean withText) {
        this.withText = withText;
        this.widgetView = widgetView;
        this.theme = theme;
        this.config = config;
        this.widgetId = widgetId;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 composer = (v_2) obj;
        int changed = ((Number) obj2).intValue();
        if (!composer.O(changed & 1, (changed & 3) != 2)) {
            composer.R();
            return Unit.INSTANCE;
        }
        if (this.variant == 0) {
            o6.o_2.a(null, null, composition.ComposableLambdas.rememberLambda(withText ? 1292275723 : 993141802,
                    new WidgetProgressContent(this.widgetView, this.theme, this.config, this.widgetId, 1, withText), composer), composer, 384, 3);
            return Unit.INSTANCE;
        }
        AppWidgetSizeHelper sizeHelper = (AppWidgetSizeHelper) composer.j(PreviewLocals.LocalSizeHelper);
        float spacing = sizeHelper.getPadding(11);
        t3.a_2 textColor = this.theme.createTextStyle(this.config, composer);
        widgetdata.WidgetData data = new widgetdata.WidgetData(0.0f, 0.0f, 0.0f, 0.0f,
                withText ? sizeHelper.getFontSize(17) : 0.0f, textColor, withText ? app.widget.LayoutMode.FULL : app.widget.LayoutMode.NONE, spacing);
        // The usable width is the widget's width less padding level 10 on each side.
        v1.g_2 packedSize = (v1.g_2) composer.j(CompositionLocals.LocalPackedSize);
        float width = PackedSize.unpack(packedSize.a) - sizeHelper.getPadding(10) * 2;
        WidgetDataHolder holder = (WidgetDataHolder) this.widgetView.dataState.getValue();
        holder.content(this.widgetId, this.config, this.theme, data, width, composer, 0);
        return Unit.INSTANCE;
    }
}
