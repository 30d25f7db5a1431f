/*
 * Builds the renderer list v for the battery chart. I0 empties v and then walks the chart's draw
 * order. It adds a BatteryBarRenderer when bar data exists and a JalviBexRenderer, also kept in
 * lineRenderer, when line data exists. The other chart kinds add nothing.
 */
package app.battery.graph;

import android.content.Context;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;

public final class BatteryCombinedRenderer extends a8.e_2 {
    public JalviBexRenderer lineRenderer;
    public final Context context;

    public BatteryCombinedRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // context is assigned before I0 runs because I0 hands it to each new renderer, falling
        // back to the chart's own context when it is null.
        this.context = context;
        I0();
    }

    @Override
    public final void I0() {
        b8.i_2 viewPortHandler = b;
        v.clear();
        CombinedChart chart = w.get();
        // With no chart in w, v is left empty.
        if (chart == null) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            context = chart.getContext();
        }
        s7.d_2[] drawOrder = chart.getDrawOrder();
        for (s7.d_2 baseType : drawOrder) {
            // Draw order ordinals: 0 bar, 1 bubble, 2 line, 3 candle, 4 scatter.
            switch (baseType.ordinal()) {
                case 0:
                    if (chart.getBarData() != null) {
                        v.add(new BatteryBarRenderer(context, chart, c, viewPortHandler));
                    }
                    break;
                case 1:
                    chart.getBubbleData();
                    break;
                case 2:
                    if (chart.getLineData() != null) {
                        lineRenderer = new JalviBexRenderer(context, chart, c, viewPortHandler);
                        v.add(lineRenderer);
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
