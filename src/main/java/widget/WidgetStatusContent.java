package widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

/** The rows of a section widget layout: those of a padded layout, with the progress text at font level 17. */
public final class WidgetStatusContent extends WidgetProgressContent {
    public WidgetStatusContent(WidgetView widgetView, ThemeProvider theme, WidgetConfig config, int widgetId, int variant) {
        super(widgetView, theme, config, widgetId, variant, true);
    }
}
