/*
 * A two-argument function object that fixes a size, style, weight and density when it is built. On
 * each call it checks that the second argument is a non-null Integer, then passes the four values
 * to WidgetUtilsKt.WidgetButton and returns Unit.
 */
package app.widget;

import androidx.datastore.preferences.protobuf.j_2;

import app.widget.util.WidgetUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ColorStyleLambda implements Function2<Object, Object, Object> {
    public final int size;
    public final int style;
    public final float weight;
    public final j_2 density;
    public final int flags;

    public ColorStyleLambda(int size, int style, float weight, j_2 density, int flags) {
        this.size = size;
        this.style = style;
        this.weight = weight;
        this.density = density;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Integer) p1).getClass();
        // The caller's flags are only null-checked; WidgetButton is called as it stands, without
        // the composer and flags.
        WidgetUtilsKt.WidgetButton(size, style, weight, density);
        // The result is always Unit, so callers get nothing back from the button call.
        return Unit.INSTANCE;
    }
}
