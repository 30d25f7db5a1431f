package b0;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import app.function.BlockFunction;
import app.widget.FooterContent;
import app.widget.WidgetContent;

/**
 * The body of the title layout of a widget content: the widget's rows with their progress text, in
 * a box (the callers pass kind 2, the title layout).
 */
public final class d_2 implements BlockFunction {
    public final int widgetId;
    public final int kind;
    public final WidgetContent content;
    public final androidx.datastore.preferences.protobuf.j_2 theme;
    public final WidgetConfig config;

    public d_2(int widgetId, int kind, WidgetContent content, androidx.datastore.preferences.protobuf.j_2 theme, WidgetConfig config) {
        this.widgetId = widgetId;
        this.kind = kind;
        this.content = content;
        this.theme = theme;
        this.config = config;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return new FooterContent(this.content, this.theme, this.config, this.widgetId, 1).invoke(composer, changed);
    }
}
