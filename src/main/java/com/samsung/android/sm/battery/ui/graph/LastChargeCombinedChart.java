/*
 * Draws marker views over a combined bar and line chart, choosing a marker for each highlight. Bar
 * data sets labelled currentLevel or lastChargeLevel get their own marker views, and every other
 * highlight gets the chart's default marker. The two level marker views are built on first use and
 * kept for later draws.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

import app.battery.usage2.CurrentLevelMarkerView;
import app.battery.graph.LastChargeMarkerView;

import t7.d_2;

import u7.b_2;
import u7.h;
import u7.j_2;

public class LastChargeCombinedChart extends CombinedChart {

    public LastChargeMarkerView lastChargeLevelMarker;
    public CurrentLevelMarkerView currentLevelMarker;

    public LastChargeCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void b(Canvas canvas) {
        // Nothing is drawn unless Q and h() both hold. Each highlight is handled on its own, and
        // null highlights or highlights for which getData().h returns no entry are skipped.
        if (Q && h()) {
            for (int i = 0; i < getHighlighted().length; i++) {
                w7.d_2 highlight = getHighlighted()[i];
                if (highlight != null) {
                    int dataSetIndex = highlight.f;
                    Entry entry = getData().h(highlight);
                    if (entry != null) {
                        d_2 chartMarker = null;
                        if (getData() == null) {
                        } else {
                            u7.d_2 barDataSet = null;
                            j_2 lineDataSet = null;
                            // Bar data sets labelled as level markers get their own marker views
                            if (getBarData() != null && dataSetIndex < getBarData().f()) {
                                barDataSet = (b_2) getBarData().d(dataSetIndex);
                                if (barDataSet != null) {
                                    String label = barDataSet.c;
                                    if ("currentLevel".equals(label)) {
                                        chartMarker = getCurrentLevelMarker();
                                    } else if ("lastChargeLevel".equals(label)) {
                                        chartMarker = getLastChargeLevelMarker();
                                    }
                                }
                            }
                            // Any highlight that no label matched ends on getMarker(), whether or
                            // not the line data has a set at that index.
                            if (chartMarker == null) {
                                if (getLineData() != null && dataSetIndex < getLineData().f()) {
                                    lineDataSet = (j_2) getLineData().d(dataSetIndex);
                                    if (lineDataSet != null) {
                                        chartMarker = getMarker();
                                    }
                                }
                                if (lineDataSet == null) {
                                    chartMarker = getMarker();
                                }
                            }
                        }

                        // A highlight for which no marker was found is skipped.
                        if (chartMarker != null) {
                            float[] pos = {highlight.i, highlight.j};
                            chartMarker.b(entry, highlight);
                            chartMarker.a(canvas, pos[0], pos[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * The marker is created once, bound to this chart through setChartView and reused on every
     * later draw; getCurrentLevelMarker below follows the same pattern.
     */
    private d_2 getLastChargeLevelMarker() {
        if (this.lastChargeLevelMarker == null) {
            LastChargeMarkerView lastChargeMarkerView = new LastChargeMarkerView(getContext());
            this.lastChargeLevelMarker = lastChargeMarkerView;
            lastChargeMarkerView.setChartView(this);
        }
        return this.lastChargeLevelMarker;
    }

    private d_2 getCurrentLevelMarker() {
        if (this.currentLevelMarker == null) {
            CurrentLevelMarkerView currentLevelMarker = new CurrentLevelMarkerView(getContext());
            this.currentLevelMarker = currentLevelMarker;
            currentLevelMarker.setChartView(this);
        }
        return this.currentLevelMarker;
    }
}
