/*
 * Builds the list of sub-renderers for a combined chart by walking the chart's draw order. Bar
 * data gets a BatteryBarRenderer, and line data gets a ProtectBatteryRenderer, which is also kept
 * in protectRenderer. The constructor sets context before calling I0, so each sub-renderer
 * receives it.
 */
package app.battery.usage2;

import android.content.Context;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;

public final class CombinedChartRenderer extends a8.e_2 {
    public final Context context;
    public ProtectBatteryRenderer protectRenderer;

    public CombinedChartRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewport) {
        super(chart, animator, viewport);
        this.context = context;
        I0();
    }

    @Override
    public final void I0() {
        b8.i_2 chartViewport = b;
        // v is emptied first so that a second call to I0 rebuilds the list instead of appending
        // duplicate renderers.
        v.clear();
        CombinedChart chart = w.get();
        // When w yields no chart, v stays empty and protectRenderer keeps whatever value it had
        // before.
        if (chart != null) {
            Context ctx = context;
            if (ctx == null) {
                // A null context falls back to the chart's own context, so sub-renderers never get
                // null from here.
                ctx = chart.getContext();
            }
            for (s7.d_2 orderType : chart.getDrawOrder()) {
                switch (orderType.ordinal()) {
                    case 0:
                        if (chart.getBarData() != null) {
                            v.add(new BatteryBarRenderer(ctx, chart, c, chartViewport));
                            break;
                        }
                        break;
                    case 1:
                        chart.getBubbleData();
                        break;
                    case 2:
                        if (chart.getLineData() != null) {
                            protectRenderer = new ProtectBatteryRenderer(ctx, chart, c, chartViewport);
                            v.add(protectRenderer);
                            break;
                        }
                        break;
                    case 3:
                        chart.getCandleData();
                        break;
                    case 4:
                        chart.getScatterData();
                        break;
                }
            }
        }
    }
}
