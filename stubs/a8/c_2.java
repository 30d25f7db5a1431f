// Stand-in for MPAndroidChart XBounds under its short name: the first index (b), last index (a)
// and animated range (d) of a data set's entries.
package a8;

import com.github.mikephil.charting.charts.CombinedChart;

public class c_2 {
    public int a;
    public int b;
    public int d;

    /** Sets the bounds for a data set of the chart. */
    public void E(CombinedChart chart, u7.d_2<?> set) {
        float phaseX = Math.max(0f, Math.min(1f, chart.getAnimator().getPhaseX()));
        b = 0;
        a = Math.max(0, set.o.size() - 1);
        d = (int) ((a - b) * phaseX);
    }
}
