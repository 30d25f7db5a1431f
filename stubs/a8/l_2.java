// Stand-in for MPAndroidChart YAxisRenderer under its short name: draws a y axis's grid lines, axis
// line, limit lines and labels.
package a8;

import android.graphics.Canvas;
import android.graphics.Paint;

public class l_2 extends j_2 {
    public final t7.j_2 axis;

    public l_2(b8.i_2 viewPort, t7.j_2 axis, b8.g_2 transformer) {
        super(viewPort, transformer);
        this.axis = axis;
    }

    public void render(Canvas canvas, float dataMin, float dataMax) {
        if (!axis.a) {
            return;
        }
        axis.computeEntries(dataMin, dataMax);
        renderGridLines(canvas);
        drawAxisLine(canvas);
        renderLimitLines(canvas);
        renderAxisLabels(canvas);
    }

    /** The pixel y of each labelled value, in x, y pairs. */
    private float[] positions() {
        float[] p = new float[axis.entryCount * 2];
        for (int k = 0; k < axis.entryCount; k++) {
            p[k * 2 + 1] = axis.entries[k];
        }
        d.k(p);
        return p;
    }

    /** Draws a horizontal line at each labelled value. */
    public void renderGridLines(Canvas canvas) {
        if (!axis.p) {
            return;
        }
        float[] p = positions();
        for (int k = 1; k < p.length; k += 2) {
            canvas.drawLine(b.b.left, p[k], b.b.right, p[k], grid);
        }
    }

    /** Draws the axis line on the axis's side of the content. */
    public void drawAxisLine(Canvas canvas) {
        if (axis.q) {
            float px = axis.side == 0 ? b.b.left : b.b.right;
            canvas.drawLine(px, b.b.top, px, b.b.bottom, axisPaint);
        }
    }

    public void renderLimitLines(Canvas canvas) {
        drawLimitLines(canvas, axis, true);
    }

    /** Draws the label of each labelled value beside the content. */
    public void renderAxisLabels(Canvas canvas) {
        if (!axis.r) {
            return;
        }
        u.setTextSize(axis.textSize);
        u.setColor(axis.textColor);
        u.setTextAlign(axis.side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float px = axis.side == 0 ? b.b.left - b8.h.c(4f) : b.b.right + b8.h.c(4f);
        float[] p = positions();
        for (int k = 0; k < axis.entryCount; k++) {
            canvas.drawText(axis.getLabel(k), px, p[k * 2 + 1] + u.getTextSize() / 3f, u);
        }
    }
}
