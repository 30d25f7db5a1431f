// Stand-in for MPAndroidChart AxisRenderer under its short name: draws an axis's labels, grid and
// limit lines.
package a8;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class j_2 {
    /** Viewport. */
    public b8.i_2 b;
    /** Label paint. */
    public final Paint u = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint grid = new Paint();
    public final Paint limit = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Axis line paint. */
    public final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Transformer. */
    public final b8.g_2 d;
    /** Data range of the axis, set by the chart before drawing. */
    public float dataMin;
    public float dataMax = 1f;

    public j_2(b8.i_2 viewPort, b8.g_2 transformer) {
        b = viewPort;
        this.d = transformer;
        u.setTextSize(b8.h.c(10f));
        u.setColor(Color.DKGRAY);
        grid.setColor(Color.LTGRAY);
        grid.setStrokeWidth(1f);
        limit.setStyle(Paint.Style.STROKE);
    }

    /** Draws an axis's limit lines as horizontal (y) or vertical (x) lines. */
    protected void drawLimitLines(Canvas canvas, t7.a_2 axis, boolean horizontal) {
        for (t7.g_2 line : axis.limitLines) {
            float[] p = horizontal ? new float[] {0f, line.limit} : new float[] {line.limit, 0f};
            d.k(p);
            limit.setColor(line.lineColor);
            limit.setStrokeWidth(line.lineWidth);
            limit.setPathEffect(line.k);
            Path path = new Path();
            if (horizontal) {
                path.moveTo(b.b.left, p[1]);
                path.lineTo(b.b.right, p[1]);
            } else {
                path.moveTo(p[0], b.b.top);
                path.lineTo(p[0], b.b.bottom);
            }
            canvas.drawPath(path, limit);
        }
    }
}
