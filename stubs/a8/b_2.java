// Stand-in for MPAndroidChart BarChartRenderer under its short name: draws each bar data set as
// rectangles, and highlighted bars.
package a8;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class b_2 extends g_2 {
    /** The chart. */
    public CombinedChart w;
    /** Bar rectangle of the last highlight. */
    public final RectF x = new RectF();
    /** One buffer per data set. */
    public r7.a_2[] y = new r7.a_2[0];

    public b_2(CombinedChart chart, ChartAnimator animator, b8.i_2 viewPort) {
        super(animator, viewPort);
        w = chart;
    }

    @Override
    public void H0() {
        u7.a_2 data = w.getBarData();
        int n = data == null ? 0 : data.f();
        y = new r7.a_2[n];
        for (int i = 0; i < n; i++) {
            y[i] = new r7.a_2(data.d(i).o.size() * 4);
        }
    }

    @Override
    public void D0(Canvas canvas) {
        u7.a_2 data = w.getBarData();
        if (data == null) {
            return;
        }
        if (y.length != data.f()) {
            H0();
        }
        for (int i = 0; i < data.f(); i++) {
            u7.b_2 set = (u7.b_2) data.d(i);
            if (set.n && !set.o.isEmpty()) {
                J0(canvas, set, i);
            }
        }
    }

    /** Draws one bar data set. */
    public void J0(Canvas canvas, u7.b_2 set, int index) {
        b8.g_2 trans = w.i(set.d);
        r7.a_2 buffer = y[index];
        buffer.c = c.getPhaseX();
        buffer.d = c.getPhaseY();
        buffer.e = w.getBarData().j;
        buffer.a(set);
        float[] rects = buffer.b;
        trans.j(rects);
        for (int j = 0; j + 3 < rects.length; j += 4) {
            if (!b.a(rects[j + 2])) {
                continue;
            }
            if (!b.b(rects[j])) {
                break;
            }
            d.setColor(set.e(j / 4));
            canvas.drawRect(rects[j], rects[j + 1], rects[j + 2], rects[j + 3], d);
        }
    }

    @Override
    public void F0(Canvas canvas, w7.d_2[] highlights) {
        u7.a_2 data = w.getBarData();
        if (data == null) {
            return;
        }
        for (w7.d_2 high : highlights) {
            u7.d_2<?> set = data.d(high.f);
            if (set == null || !set.e) {
                continue;
            }
            Entry e = set.h(high.a, high.b, 3);
            if (!I0(e, set)) {
                continue;
            }
            b8.g_2 trans = w.i(set.d);
            d.setColor(set.t);
            d.setAlpha(120);
            K0(e.c, e.a, data.j / 2f, trans);
            canvas.drawRect(x, d);
            high.i = x.centerX();
            high.j = x.top;
        }
    }

    /** Whether an entry is within the animated part of its set. */
    public boolean I0(Entry e, u7.d_2<?> set) {
        if (e == null) {
            return false;
        }
        int index = set.indexOf(e);
        return index >= 0 && index < set.o.size() * c.getPhaseX();
    }

    public boolean I0(BarEntry e, u7.d_2<?> set) {
        return I0((Entry) e, set);
    }

    /** Sets x to the pixel rectangle of a bar at x up to y. */
    public void K0(float xValue, float yValue, float barWidthHalf, b8.g_2 trans) {
        float[] r = {xValue - barWidthHalf, yValue * c.getPhaseY(), xValue + barWidthHalf, 0f};
        trans.j(r);
        x.set(Math.min(r[0], r[2]), Math.min(r[1], r[3]), Math.max(r[0], r[2]), Math.max(r[1], r[3]));
    }
}
