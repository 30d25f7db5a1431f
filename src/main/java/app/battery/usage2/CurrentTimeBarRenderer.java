/*
 * Renders the bar data sets of a CombinedChart, choosing by each set's label. A "temp" set is
 * skipped. A "currentTime" set (label case ignored) is drawn as narrowed bars, each with a wide
 * triangle on its bottom edge, in the theme's current-index colour. Every other set falls through
 * to the superclass. F0 draws nothing: for each highlight it only computes the rectangle through
 * K0 and stores that rectangle's top centre in the highlight.
 */
package app.battery.usage2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.samsung.android.lool.R;

public final class CurrentTimeBarRenderer extends a8.b_2 {
    /**
     * Both paints use flag 1 (Paint.ANTI_ALIAS_FLAG) and the same colour; one fills the narrowed
     * bar, the other the triangle.
     */
    public final Paint currentPaint;
    public final Paint markerPaint;

    public CurrentTimeBarRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewHandler) {
        super(chart, animator, viewHandler);
        this.w = chart;
        this.currentPaint = new Paint(1);
        this.currentPaint.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        this.currentPaint.setStyle(Paint.Style.FILL);
        this.markerPaint = new Paint(1);
        this.markerPaint.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        this.markerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void J0(Canvas c, u7.b_2 dataSet, int index) {
        String label = dataSet.c;
        int axisDep = dataSet.d;
        // The label test is case-sensitive for "temp" but case-insensitive for "currentTime".
        if (label.equals("temp")) {
            // the "temp" data set is not drawn
        } else if (label.equalsIgnoreCase("currentTime")) {
            b8.i_2 vph = this.b;
            b8.g_2 trans = this.w.i(axisDep);
            ChartAnimator anim = this.c;
            float phaseX = anim.getPhaseX();
            float phaseY = anim.getPhaseY();
            // Per-set buffer: phases and the bar data's j value are set before a(dataSet) fills b,
            // four floats per entry, which trans.k then maps in place.
            r7.a_2 buffer = this.y[index];
            buffer.c = phaseX;
            buffer.d = phaseY;
            this.w.j(axisDep);
            buffer.e = this.w.getBarData().j;
            buffer.a(dataSet);
            float[] pos = buffer.b;
            trans.k(pos);

            for (int i = 0; i < pos.length; i += 4) {
                int j = i + 2;
                // An entry whose right value fails vph.a is skipped. The first entry whose left
                // value fails vph.b ends drawing for the whole set.
                if (!vph.a(pos[j])) {
                    continue;
                }

                if (vph.b(pos[i])) {
                    int k = i + 3;
                    float marginRatio = 0.1875f;
                    // Each side loses 0.1875 * 2 = 0.375 of the width, leaving the middle quarter.
                    // A bar 40 wide gets a margin of 15 on each side and a 10-wide rect.
                    float backBoundaryMargin = (pos[j] - pos[i]) * marginRatio * 2.0f;
                    RectF buffRect = new RectF(pos[i] + backBoundaryMargin, pos[i + 1], pos[j] - backBoundaryMargin, pos[k]);
                    c.drawRect(buffRect, this.currentPaint);
                    // The triangle is drawn after the rect, so it sits on top of it where they
                    // overlap.
                    drawTriangle(c, pos, i, j, k);
                    continue;
                }
                return;
            }
        } else {
            super.J0(c, dataSet, index);
        }
    }

    @Override
    public final void F0(Canvas c, w7.d_2[] indices) {
        u7.a_2 barData = this.w.getBarData();
        w7.d_2[] highlights = indices;
        int count = indices.length;

        for (int n = 0; n < count; ++n) {
            w7.d_2 high = highlights[n];
            u7.d_2 set = (u7.b_2) barData.d(high.f);
            if (set != null && set.e) {
                BarEntry e = (BarEntry) set.h(high.a, high.b, 3);
                if (this.I0(e, set)) {
                    b8.g_2 trans = this.w.i(set.d);
                    this.t.setColor(set.t);
                    float y1 = e.c;
                    // Unlike RoundedBarRenderer, the second bound passed to K0 is the chart's y
                    // maximum rather than the entry's a value. The rect K0 leaves in x is only
                    // measured here, not drawn.
                    super.K0(y1, this.w.getYChartMax(), barData.j / 2.0f, trans);
                    float x = this.x.centerX();
                    float y = this.x.top;
                    high.i = x;
                    high.j = y;
                }
            }
        }
    }

    /**
     * Uses the full bar width w, not the narrowed one. The base lies on pos[y] and runs from w / 2
     * left of the bar to w / 2 right of it. The apex is at the centre, 1.5 w lower in y, which is
     * higher on screen. For w = 40 the base is 80 wide and the apex 60 above it.
     */
    private void drawTriangle(Canvas c, float[] pos, int start, int end, int y) {
        Path markerPath = new Path();
        markerPath.setFillType(Path.FillType.EVEN_ODD);
        markerPath.moveTo(pos[start] - (pos[end] - pos[start]) / 2, pos[y]);
        markerPath.lineTo((pos[start] + pos[end]) / 2, pos[y] - (pos[end] - pos[start]) * 3 / 2);
        markerPath.lineTo(pos[end] + (pos[end] - pos[start]) / 2, pos[y]);
        markerPath.lineTo(pos[start], pos[y]);
        markerPath.close();
        c.drawPath(markerPath, markerPaint);
    }
}
