// Stand-in for MPAndroidChart LineChartRenderer under its short name: draws each line data set as
// a line (and its fill), circles at the entries, values and highlight lines.
package a8;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

public class i_2 extends g_2 {
    /** The chart. */
    public CombinedChart x;
    /** Fill path. */
    public final Path F = new Path();
    private final Path line = new Path();
    /** X bounds of the set being drawn. */
    public final c_2 v = new c_2();

    public i_2(CombinedChart chart, ChartAnimator animator, b8.i_2 viewPort) {
        super(animator, viewPort);
        x = chart;
    }

    @Override
    public void D0(Canvas canvas) {
        u7.i_2 data = x.getLineData();
        if (data == null) {
            return;
        }
        for (Object o : data.i) {
            u7.j_2 set = (u7.j_2) o;
            if (set.n && !set.o.isEmpty()) {
                L0(canvas, set);
            }
        }
    }

    /** Draws one line data set. */
    public void L0(Canvas canvas, u7.j_2 set) {
        b8.g_2 trans = x.i(set.d);
        v.E(x, set);
        float phaseY = c.getPhaseY();
        line.reset();
        for (int k = v.b; k <= v.b + v.d && k < set.o.size(); k++) {
            Entry e = set.o.get(k);
            if (k == v.b) {
                line.moveTo(e.c, e.a * phaseY);
            } else {
                line.lineTo(e.c, e.a * phaseY);
            }
        }
        if (set.A && v.d > 0) {
            M0(canvas, set, trans, v);
        }
        trans.h(line);
        d.setStyle(Paint.Style.STROKE);
        d.setStrokeWidth(set.z);
        d.setColor(set.d());
        canvas.drawPath(line, d);
        d.setStyle(Paint.Style.FILL);
    }

    /** Fills the area between the line and its fill limit. */
    public void M0(Canvas canvas, u7.j_2 set, b8.g_2 trans, c_2 xBounds) {
        float limit = set.H != null ? set.H.o(x, set) : x.getAxisLeft().range(x.getData().yMin, x.getData().yMax)[0];
        float phaseY = c.getPhaseY();
        F.reset();
        Entry first = set.g(xBounds.b);
        if (first == null) {
            return;
        }
        F.moveTo(first.c, limit);
        int last = xBounds.b;
        for (int k = xBounds.b; k <= xBounds.b + xBounds.d && k < set.o.size(); k++) {
            Entry e = set.o.get(k);
            F.lineTo(e.c, e.a * phaseY);
            last = k;
        }
        F.lineTo(set.o.get(last).c, limit);
        F.close();
        trans.h(F);
        d.setStyle(Paint.Style.FILL);
        d.setColor(set.x);
        d.setAlpha(set.y);
        canvas.drawPath(F, d);
        d.setAlpha(255);
    }

    @Override
    public void E0(Canvas canvas) {
        J0(canvas);
    }

    /** Draws circles at the entries of sets that want them. */
    public void J0(Canvas canvas) {
        u7.i_2 data = x.getLineData();
        if (data == null) {
            return;
        }
        float phaseY = c.getPhaseY();
        for (Object o : data.i) {
            u7.j_2 set = (u7.j_2) o;
            if (!set.n || !set.I) {
                continue;
            }
            b8.g_2 trans = x.i(set.d);
            v.E(x, set);
            for (int k = v.b; k <= v.b + v.d && k < set.o.size(); k++) {
                Entry e = set.o.get(k);
                float[] p = {e.c, e.a * phaseY};
                trans.k(p);
                if (!b.c(p[0])) {
                    continue;
                }
                d.setColor(set.C.get(k % set.C.size()));
                canvas.drawCircle(p[0], p[1], set.E, d);
            }
        }
    }

    @Override
    public void G0(Canvas canvas) {
        u7.i_2 data = x.getLineData();
        if (data == null) {
            return;
        }
        for (Object o : data.i) {
            u7.j_2 set = (u7.j_2) o;
            if (!set.n || !set.j) {
                continue;
            }
            b8.g_2 trans = x.i(set.d);
            for (Entry e : set.o) {
                float[] p = {e.c, e.a * c.getPhaseY()};
                trans.k(p);
                if (b.c(p[0])) {
                    canvas.drawText(String.valueOf(Math.round(e.a)), p[0], p[1] - set.E - b8.h.c(2f), u);
                }
            }
        }
    }

    @Override
    public void F0(Canvas canvas, w7.d_2[] highlights) {
        u7.i_2 data = x.getLineData();
        if (data == null) {
            return;
        }
        for (w7.d_2 high : highlights) {
            u7.d_2<?> set = data.d(high.f);
            if (!(set instanceof u7.j_2) || !set.e) {
                continue;
            }
            Entry e = set.h(high.a, high.b, 3);
            if (e == null) {
                continue;
            }
            float[] p = {e.c, e.a * c.getPhaseY()};
            x.i(set.d).k(p);
            high.i = p[0];
            high.j = p[1];
            t.setColor(set.t);
            u7.j_2 line = (u7.j_2) set;
            if (line.v) {
                canvas.drawLine(p[0], b.b.top, p[0], b.b.bottom, t);
            }
            if (line.u) {
                canvas.drawLine(b.b.left, p[1], b.b.right, p[1], t);
            }
        }
    }
}
