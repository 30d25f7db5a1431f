// Stand-in for MPAndroidChart XAxisRenderer under its short name: draws the x axis labels and
// grid lines.
package a8;

import android.graphics.Canvas;
import android.graphics.Paint;

public class k_2 extends j_2 {
    /** The axis. */
    public t7.i_2 x;

    public k_2(b8.i_2 viewPort, t7.i_2 axis, b8.g_2 transformer) {
        super(viewPort, transformer);
        x = axis;
        u.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the labels. */
    public void H0(Canvas canvas) {
        if (!x.a || !x.r) {
            return;
        }
        u.setTextSize(x.textSize);
        u.setColor(x.textColor);
        float y = x.B == 0 || x.B == 3 ? b.b.top - b8.h.c(4f) : b.b.bottom + u.getTextSize() + b8.h.c(4f);
        G0(canvas, y, b8.d_2.b(0.5f, 1f));
    }

    /** Draws a label at each step of the axis range at height pos. */
    public void G0(Canvas canvas, float pos, b8.d_2 anchor) {
        float[] range = x.range(dataMin, dataMax);
        int count = Math.max(2, x.labelCount);
        for (int k = 0; k < count; k++) {
            float value = range[0] + (range[1] - range[0]) * k / (count - 1);
            float[] p = {value, 0f};
            d.k(p);
            if (b.c(p[0])) {
                F0(p[0], pos, canvas, anchor, x.f.a(value));
            }
        }
    }

    /** Draws one label. */
    public void F0(float px, float py, Canvas canvas, b8.d_2 anchor, String label) {
        canvas.drawText(label, px, py, u);
    }

    /** Points of the grid lines, reused between draws. */
    public float[] gridPoints = new float[2];

    /** Draws the grid lines and limit lines. */
    public void renderGrid(Canvas canvas) {
        renderGridLines(canvas);
        drawLimitLines(canvas, x, false);
    }

    /** Draws the grid lines. */
    public void renderGridLines(Canvas canvas) {
        if (x.p) {
            float[] range = x.range(dataMin, dataMax);
            int count = Math.max(2, x.labelCount);
            for (int k = 0; k < count; k++) {
                float[] p = {range[0] + (range[1] - range[0]) * k / (count - 1), 0f};
                d.k(p);
                canvas.drawLine(p[0], b.b.top, p[0], b.b.bottom, grid);
            }
        }
    }
}
