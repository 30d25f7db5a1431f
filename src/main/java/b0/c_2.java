package b0;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import app.function.BlockFunction;
import widget.ThemeProvider;
import widget.WidgetStatusContent;
import widget.WidgetView;

/**
 * The body of the title layout of a widget view: the widget's rows with their progress text, in a
 * box (the callers pass kind 2, the title layout).
 */
public final class c_2 implements BlockFunction {
    public final int widgetId;
    public final int kind;
    public final WidgetView view;
    public final ThemeProvider theme;
    public final WidgetConfig config;

    public c_2(int widgetId, int kind, WidgetView view, ThemeProvider theme, WidgetConfig config) {
        this.widgetId = widgetId;
        this.kind = kind;
        this.view = view;
        this.theme = theme;
        this.config = config;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return new WidgetStatusContent(this.view, this.theme, this.config, this.widgetId, 0).invoke(composer, changed);
    }
}
