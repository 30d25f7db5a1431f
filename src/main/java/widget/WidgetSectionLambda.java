package widget;

import androidx.compose.runtime.v_2;

import app.widget.util.WidgetUtilsKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import v1.Dp;

/**
 * The title button of a widget layout, drawn with the corner radius the layout hands it. The
 * variants differ only in the button's size code: 8 for variant 0, 2 for variant 1 and 4 for any
 * other value.
 */
public final class WidgetSectionLambda implements Function3<Object, Object, Object, Object> {
    public final int widgetId;
    public final WidgetView widgetView;
    public final ThemeProvider theme;
    public final int variant;

    public WidgetSectionLambda(int widgetId, WidgetView widgetView, ThemeProvider theme, int variant) {
        this.widgetId = widgetId;
        this.widgetView = widgetView;
        this.theme = theme;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float radius = ((Dp) obj).value;
        v_2 composer = (v_2) obj2;
        int changed = ((Number) obj3).intValue();
        if ((changed & 6) == 0) {
            changed |= composer.c(radius) ? 4 : 2;
        }
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            int size = this.variant == 0 ? 8 : this.variant == 1 ? 2 : 4;
            WidgetUtilsKt.WidgetButton(this.widgetId, size, radius, this.theme);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
