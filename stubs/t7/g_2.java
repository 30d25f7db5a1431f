// Stand-in for MPAndroidChart LimitLine under its short name: a labelled line at a value.
package t7;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class g_2 {
    public final float limit;
    public final String label;
    /** Dash effect, or null. */
    public DashPathEffect k;
    public int lineColor = Color.rgb(237, 91, 91);
    public float lineWidth = b8.h.c(1f);
    public boolean enabled = true;
    /** The label's look and place: 1 left top, 3 right top, 4 right bottom, else left bottom. */
    public android.graphics.Paint.Style labelPaintStyle = android.graphics.Paint.Style.FILL_AND_STROKE;
    public int labelColor = Color.BLACK;
    public float labelTextSize = b8.h.c(13f);
    public float labelOffsetX;
    public float labelOffsetY;
    public int labelPosition = 3;

    public g_2(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }
}
