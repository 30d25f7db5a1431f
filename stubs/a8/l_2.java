// Stand-in for MPAndroidChart YAxisRenderer under its short name: draws a y axis's labels, grid and
// limit lines.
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
        float[] range = axis.range(dataMin, dataMax);
        int count = Math.max(2, axis.labelCount);
        u.setTextSize(axis.textSize);
        u.setColor(axis.textColor);
        u.setTextAlign(axis.side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int k = 0; k < count; k++) {
            float value = range[0] + (range[1] - range[0]) * k / (count - 1);
            float[] p = {0f, value};
            d.k(p);
            if (axis.p) {
                canvas.drawLine(b.b.left, p[1], b.b.right, p[1], grid);
            }
            if (axis.r) {
                float px = axis.side == 0 ? b.b.left - b8.h.c(4f) : b.b.right + b8.h.c(4f);
                canvas.drawText(axis.f.a(value), px, p[1] + u.getTextSize() / 3f, u);
            }
        }
        if (axis.q) {
            float px = axis.side == 0 ? b.b.left : b.b.right;
            canvas.drawLine(px, b.b.top, px, b.b.bottom, grid);
        }
        drawLimitLines(canvas, axis, true);
    }
}
