package app.battery.usage2;

import android.content.Context;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;

import chart.DrawOrderType;
import chart.axis.BaseCombinedRenderer;
import utils.ChartViewport;

/**
 * Builds the chart's renderer list. The modes differ only in which bar and line renderers are
 * added.
 */
public final class CombinedChartRenderer2 extends BaseCombinedRenderer {
    public Context context;
    // Selects which bar and line renderers createRenderers builds
    public final int mode;

    /**
     * Always uses mode 1 and builds the renderers immediately, using the given context.
     */
    public CombinedChartRenderer2(Context context, CombinedChart chart, ChartAnimator chartAnimator, ChartViewport chartViewport) {
        this.mode = 1;
        super(chart, chartAnimator, chartViewport);
        this.context = context;
        createRenderers();
    }

    /**
     * Leaves context null, so createRenderers falls back to the chart's context. This constructor
     * does not build the renderers itself.
     */
    public CombinedChartRenderer2(CombinedChart chart, ChartAnimator chartAnimator, ChartViewport chartViewport, int mode) {
        this.mode = mode;
        super(chart, chartAnimator, chartViewport);
    }

    @Override
    public final void createRenderers() {
        // Mode 0 uses RoundedBarRenderer with LastWeekUsageRenderer, and mode 1 uses
        // HourlyUsageRenderer with LastChargeRenderer(..., 0). Any other mode uses
        // CurrentTimeBarRenderer with LastChargeRenderer(..., 1).
        switch (this.mode) {
            case 0: {
                ChartViewport chartViewport = (ChartViewport) this.viewPort;
                ArrayList rendererList = this.renderers;
                // The list is cleared first so repeated calls replace the renderers instead of
                // piling them up.
                rendererList.clear();
                CombinedChart chart = (CombinedChart) this.chartReference.get();
                // If the chart reference is gone, the list stays empty.
                if (chart != null) {
                    Context context = this.context;
                    if (context == null) {
                        context = chart.getContext();
                    }
                    // List order follows the chart's draw order. Ordinal 0 adds a bar renderer and
                    // ordinal 2 a line renderer, each only when that data is non-null. Ordinals 1,
                    // 3 and 4 only read their data and add nothing.
                    DrawOrderType[] drawOrder = chart.getDrawOrder();
                    for (DrawOrderType drawOrderType : drawOrder) {
                        int ordinal = drawOrderType.ordinal();
                        ChartAnimator animator = this.animator;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            chart.getScatterData();
                                        }
                                    } else {
                                        chart.getCandleData();
                                    }
                                } else if (chart.getLineData() != null) {
                                    rendererList.add(new LastWeekUsageRenderer(context, chart, animator, chartViewport));
                                }
                            } else {
                                chart.getBubbleData();
                            }
                        } else if (chart.getBarData() != null) {
                            rendererList.add(new RoundedBarRenderer(context, chart, animator, chartViewport));
                        }
                    }
                }
                return;
            }
            case 1: {
                ChartViewport chartViewport = (ChartViewport) this.viewPort;
                ArrayList rendererList = this.renderers;
                // Same clear-then-rebuild order as mode 0.
                rendererList.clear();
                CombinedChart chart = (CombinedChart) this.chartReference.get();
                if (chart != null) {
                    Context context = this.context;
                    if (context == null) {
                        context = chart.getContext();
                    }
                    DrawOrderType[] drawOrder = chart.getDrawOrder();
                    for (DrawOrderType drawOrderType : drawOrder) {
                        int ordinal = drawOrderType.ordinal();
                        ChartAnimator animator = this.animator;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            chart.getScatterData();
                                        }
                                    } else {
                                        chart.getCandleData();
                                    }
                                } else if (chart.getLineData() != null) {
                                    rendererList.add(new LastChargeRenderer(chart, animator, chartViewport, 0));
                                }
                            } else {
                                chart.getBubbleData();
                            }
                        } else if (chart.getBarData() != null) {
                            rendererList.add(new HourlyUsageRenderer(context, chart, animator, chartViewport));
                        }
                    }
                }
                return;
            }
            default: {
                ChartViewport chartViewport = (ChartViewport) this.viewPort;
                ArrayList rendererList = this.renderers;
                // Same clear-then-rebuild order as mode 0.
                rendererList.clear();
                CombinedChart chart = (CombinedChart) this.chartReference.get();
                if (chart != null) {
                    Context context = this.context;
                    if (context == null) {
                        context = chart.getContext();
                    }
                    DrawOrderType[] drawOrder = chart.getDrawOrder();
                    for (DrawOrderType drawOrderType : drawOrder) {
                        int ordinal = drawOrderType.ordinal();
                        ChartAnimator animator = this.animator;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            chart.getScatterData();
                                        }
                                    } else {
                                        chart.getCandleData();
                                    }
                                } else if (chart.getLineData() != null) {
                                    rendererList.add(new LastChargeRenderer(chart, animator, chartViewport, 1));
                                }
                            } else {
                                chart.getBubbleData();
                            }
                        } else if (chart.getBarData() != null) {
                            rendererList.add(new CurrentTimeBarRenderer(context, chart, animator, chartViewport));
                        }
                    }
                }
                return;
            }
        }
    }
}
