// Stand-in for MPAndroidChart CombinedChartRenderer under its short name: one renderer per data
// type, in the chart's draw order.
package a8;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends g_2 {
    /** The renderers. */
    public final List<g_2> v = new ArrayList<>();
    /** The chart. */
    public final WeakReference<CombinedChart> w;

    public e_2(CombinedChart chart, ChartAnimator animator, b8.i_2 viewPort) {
        super(animator, viewPort);
        w = new WeakReference<>(chart);
        I0();
    }

    /** Makes the renderers: a bar renderer and a line renderer where there is such data. */
    public void I0() {
        v.clear();
        CombinedChart chart = w.get();
        if (chart == null) {
            return;
        }
        for (s7.d_2 order : chart.getDrawOrder()) {
            if (order == s7.d_2.BAR && chart.getBarData() != null) {
                v.add(new b_2(chart, c, b));
            } else if (order == s7.d_2.LINE && chart.getLineData() != null) {
                v.add(new i_2(chart, c, b));
            }
        }
    }

    @Override
    public void H0() {
        for (g_2 r : v) {
            r.H0();
        }
    }

    @Override
    public void D0(Canvas canvas) {
        for (g_2 r : v) {
            r.D0(canvas);
        }
    }

    @Override
    public void E0(Canvas canvas) {
        for (g_2 r : v) {
            r.E0(canvas);
        }
    }

    @Override
    public void F0(Canvas canvas, w7.d_2[] highlights) {
        for (g_2 r : v) {
            r.F0(canvas, highlights);
        }
    }

    @Override
    public void G0(Canvas canvas) {
        for (g_2 r : v) {
            r.G0(canvas);
        }
    }
}
