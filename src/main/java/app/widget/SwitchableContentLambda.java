/*
 * A two-argument function object with three constructors, which set stateType to 0, 1 or 2. config
 * and data hold different types for each state. On each call it checks that the second argument is
 * a non-null Integer and calls one renderer with changed flags from m_2.v(1). State 0 binds ranges
 * for an image source, state 1 renders text, and the rest bind ranges with a WidgetConfig.
 */
package app.widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import common.DisplayUtils;
import app.monitor.IntRanges;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import text.TextStyle;

public final class SwitchableContentLambda implements Function2<Object, Object, Object> {
    public final int stateType;
    public final int widgetId;
    /**
     * Holds a WidgetConfig for state 2, an image source for state 0, and a TextStyle for state 1.
     * invoke casts it to match.
     */
    public final Object config;
    /**
     * Holds the data object for states 0 and 2, and the label string for state 1.
     */
    public final Object data;
    public final float alpha;

    /**
     * The trailing int only tells this constructor apart from the others. It is not stored.
     */
    public SwitchableContentLambda(int widgetId, WidgetConfig config, androidx.datastore.preferences.protobuf.j_2 data, float alpha, int unused) {
        this.stateType = 2;
        this.widgetId = widgetId;
        this.config = config;
        this.data = data;
        this.alpha = alpha;
    }

    /**
     * Sets stateType 0; config holds the image source (z2.a_2), and the trailing int is ignored.
     */
    public SwitchableContentLambda(androidx.datastore.preferences.protobuf.j_2 data, int widgetId, z2.a_2 imageSource, float alpha, int unused) {
        this.stateType = 0;
        this.data = data;
        this.widgetId = widgetId;
        this.config = imageSource;
        this.alpha = alpha;
    }

    /**
     * The widgetId passed last is forwarded as the final argument of renderText.
     */
    public SwitchableContentLambda(String source, float alpha, TextStyle style, int unused, int widgetId) {
        this.stateType = 1;
        this.data = source;
        this.alpha = alpha;
        this.config = style;
        this.widgetId = widgetId;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (stateType) {
            case 0 : {
                androidx.datastore.preferences.protobuf.j_2 data = (androidx.datastore.preferences.protobuf.j_2) this.data;
                z2.a_2 imageSource = (z2.a_2) config;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                ((Integer) p1).getClass();
                int changedFlags = androidx.compose.runtime.m_2.v(1);
                // The image source goes to bindRanges along with the data, widget id and alpha.
                IntRanges.bindRanges(data, widgetId, imageSource, alpha, composer, changedFlags);
                break;
            }
            case 1 : {
                String label = (String) data;
                TextStyle textStyle = (TextStyle) config;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                ((Integer) p1).getClass();
                int changedFlags = androidx.compose.runtime.m_2.v(1);
                DisplayUtils.renderText(label, alpha, textStyle, composer, changedFlags, widgetId);
                break;
            }
            // Handles state 2. Because every constructor sets 0, 1 or 2, this branch never sees
            // any other value.
            default : {
                WidgetConfig config = (WidgetConfig) this.config;
                androidx.datastore.preferences.protobuf.j_2 data = (androidx.datastore.preferences.protobuf.j_2) this.data;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                ((Integer) p1).getClass();
                int changedFlags = androidx.compose.runtime.m_2.v(1);
                IntRanges.bindRangesWithConfig(widgetId, config, data, alpha, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
