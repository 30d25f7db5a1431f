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

    public g_2(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }
}
