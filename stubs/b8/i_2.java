// Stand-in for MPAndroidChart ViewPortHandler under its short name: the chart's size and the
// rectangle the data is drawn in.
package b8;

import android.graphics.RectF;

public class i_2 {
    /** Content rectangle. */
    public final RectF b = new RectF();
    /** The content rectangle under its long name. */
    public final RectF contentRect = b;
    public float chartWidth;
    public float chartHeight;

    public void setChartDimens(float width, float height, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        chartWidth = width;
        chartHeight = height;
        b.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }

    /** Whether x is not left of the content. */
    public boolean a(float x) {
        return b.left <= x + 1f;
    }

    /** Whether x is not right of the content. */
    public boolean b(float x) {
        return b.right >= ((int) (x * 100f)) / 100f - 1f;
    }

    /** Whether x lies within the content horizontally. */
    public boolean c(float x) {
        return a(x) && b(x);
    }
}
