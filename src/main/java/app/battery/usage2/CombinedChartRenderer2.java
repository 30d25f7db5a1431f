/*
 * Fills the renderer list of a CombinedChart with bar and line renderers chosen by mode. I0 clears
 * the list, then walks the chart's draw order. The entry with ordinal 0 adds a bar renderer when
 * getBarData is non-null, and ordinal 2 adds a line renderer when getLineData is non-null. Mode 0
 * pairs RoundedBarRenderer with LastWeekUsageRenderer, mode 1 pairs HourlyUsageRenderer with
 * LastChargeRenderer built with 0, and any other mode pairs CurrentTimeBarRenderer with
 * LastChargeRenderer built with 1.
 */
package app.battery.usage2;

import android.content.Context;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.List;


public final class CombinedChartRenderer2 extends a8.e_2 {
    /**
     * Passed to the renderers that take a context; when it is null, I0 uses the chart's own
     * context.
     */
    public Context context;
    // Selects which bar and line renderers createRenderers builds
    public final int mode;

    public CombinedChartRenderer2(Context context, CombinedChart chart, ChartAnimator chartAnimator, b8.i_2 chartViewport) {
        super(chart, chartAnimator, chartViewport);
        // mode and context are set before the explicit I0 call because I0 reads both; this
        // constructor always uses mode 1.
        this.mode = 1;
        this.context = context;
        I0();
    }

    public CombinedChartRenderer2(CombinedChart chart, ChartAnimator chartAnimator, b8.i_2 chartViewport, int mode) {
        super(chart, chartAnimator, chartViewport);
        // This constructor leaves context null and does not call I0 itself, so the renderers get
        // the chart's context whenever I0 runs.
        this.mode = mode;
    }

    @Override
    public final void I0() {
        switch (this.mode) {
            case 0: {
                b8.i_2 chartViewport = b;
                List rendererList = this.v;
                // Clearing first makes a repeated call rebuild the list rather than append
                // duplicates.
                rendererList.clear();
                CombinedChart chart = this.w.get();
                // If w.get() returns null, the list is left empty.
                if (chart != null) {
                    Context context = this.context;
                    if (context == null) {
                        // Falls back so a renderer built here receives the chart's context when
                        // none was given.
                        context = chart.getContext();
                    }
                    s7.d_2[] drawOrder = chart.getDrawOrder();
                    // Renderers are added while walking getDrawOrder, so the list order matches
                    // that order.
                    for (s7.d_2 drawOrderType : drawOrder) {
                        int ordinal = drawOrderType.ordinal();
                        ChartAnimator animator = this.c;
                        // Only ordinals 0 and 2 add renderers; ordinals 1, 3 and 4 just read the
                        // bubble, candle or scatter data and add nothing.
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
                b8.i_2 chartViewport = b;
                List rendererList = this.v;
                rendererList.clear();
                CombinedChart chart = this.w.get();
                if (chart != null) {
                    Context context = this.context;
                    if (context == null) {
                        context = chart.getContext();
                    }
                    s7.d_2[] drawOrder = chart.getDrawOrder();
                    for (s7.d_2 drawOrderType : drawOrder) {
                        int ordinal = drawOrderType.ordinal();
                        ChartAnimator animator = this.c;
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
                                    // The last argument, 0 here and 1 in the default case, is the
                                    // only difference between the line renderers of mode 1 and the
                                    // other modes.
                                    rendererList.add(new LastChargeRenderer(chart, animator, chartViewport, 0));
                                }
                            } else {
                                chart.getBubbleData();
                            }
                        } else if (chart.getBarData() != null) {
                            // HourlyUsageRenderer receives the resolved context, while
                            // LastChargeRenderer is built without one.
                            rendererList.add(new HourlyUsageRenderer(context, chart, animator, chartViewport));
                        }
                    }
                }
                return;
            }
            // Any mode other than 0 and 1, negative values included, lands here.
            default: {
                b8.i_2 chartViewport = b;
                List rendererList = this.v;
                rendererList.clear();
                CombinedChart chart = this.w.get();
                if (chart != null) {
                    Context context = this.context;
                    if (context == null) {
                        context = chart.getContext();
                    }
                    s7.d_2[] drawOrder = chart.getDrawOrder();
                    for (s7.d_2 drawOrderType : drawOrder) {
                        int ordinal = drawOrderType.ordinal();
                        ChartAnimator animator = this.c;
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
