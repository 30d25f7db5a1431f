// Stand-in for MPAndroidChart CombinedChart: bar and line data drawn together in the chart's draw
// order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class CombinedChart extends s7.b_2 implements x7.c_2 {
    /** Kinds of data, in drawing order. */
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private s7.d_2[] drawOrder = {s7.d_2.BAR, s7.d_2.BUBBLE, s7.d_2.LINE, s7.d_2.CANDLE, s7.d_2.SCATTER};

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new a8.e_2(this, I, viewPort);
    }

    @Override
    public u7.h getData() {
        return (u7.h) data;
    }

    public void setData(u7.h value) {
        super.setData(value);
        if (renderer instanceof a8.e_2) {
            ((a8.e_2) renderer).I0();
        }
        renderer.H0();
    }

    @Override
    public void setData(u7.g_2 value) {
        if (value instanceof u7.h) {
            setData((u7.h) value);
        } else {
            u7.h combined = new u7.h();
            if (value instanceof u7.a_2) {
                combined.m((u7.a_2) value);
            } else {
                combined.j = value;
            }
            setData(combined);
        }
    }

    public a8.g_2 getRenderer() {
        return renderer;
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public u7.a_2 getBarData() {
        return data == null ? null : ((u7.h) data).barData;
    }

    public u7.i_2 getLineData() {
        return data == null || !(((u7.h) data).j instanceof u7.i_2) ? null : (u7.i_2) ((u7.h) data).j;
    }

    /** This chart shows no bubble, candle or scatter data. */
    public Object getBubbleData() {
        return null;
    }

    public Object getCandleData() {
        return null;
    }

    public Object getScatterData() {
        return null;
    }

    public s7.d_2[] getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(s7.d_2[] order) {
        if (order != null && order.length > 0) {
            drawOrder = order;
            if (renderer instanceof a8.e_2) {
                ((a8.e_2) renderer).I0();
            }
        }
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order == null) {
            return;
        }
        s7.d_2[] mapped = new s7.d_2[order.length];
        for (int k = 0; k < order.length; k++) {
            mapped[k] = s7.d_2.valueOf(order[k].name());
        }
        setDrawOrder(mapped);
    }

    @Override
    protected float xPadding() {
        u7.a_2 bars = getBarData();
        return bars == null ? 0f : bars.j / 2f;
    }
}
