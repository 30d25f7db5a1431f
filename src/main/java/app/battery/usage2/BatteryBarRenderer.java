/*
 * Draws the custom bar layers of a combined battery chart and places highlight anchors on those
 * bars. J0 runs once per data set and branches on the set's label. A "currentTime" set becomes a
 * narrow bar with a triangular pointer under it. A "batteryLevel" set becomes rounded bars whose
 * fill depends on a per-entry state, and any other label draws nothing. F0 copies each highlight's
 * anchor point from the rectangle left in x after K0 runs. The shared path field is reset and
 * refilled for each battery bar rather than allocated per bar.
 */
package app.battery.usage2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

public final class BatteryBarRenderer extends a8.b_2 {

    public final Context context;
    public final Path path;
    /**
     * Paint for state-2 bars. applyGradient replaces its shader before every use, so it never
     * keeps a stale gradient from an earlier bar.
     */
    public final Paint chargingPaint;
    /**
     * Paint for state-1 bars. Like chargingPaint, it gets a fresh gradient shader sized to each
     * bar before drawing.
     */
    public final Paint psmPaint;
    public final Paint currentIndexPaint;
    public final Paint currentIndexOutlinePaint;

    public BatteryBarRenderer(Context context, CombinedChart combinedChart, ChartAnimator chartAnimator, b8.i_2 chartViewport) {
        super(combinedChart, chartAnimator, chartViewport);
        // Keeps the combined chart in w so the draw methods can read bar data, the y maximum and
        // per-axis transformers from it.
        this.w = combinedChart;
        this.context = context;
        this.path = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so each paint created here draws with smoothed edges.
        this.chargingPaint = new Paint(1);
        this.psmPaint = new Paint(1);
        Paint paint = new Paint(1);
        this.currentIndexPaint = paint;
        paint.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        paint.setStyle(Paint.Style.FILL);
        // The outline paint gets the same color and fill style as currentIndexPaint, so the
        // pointer and the narrow bar appear as one shape.
        Paint paint2 = new Paint(1);
        this.currentIndexOutlinePaint = paint2;
        paint2.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        paint2.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void F0(Canvas canvas, w7.d_2[] highlights) {
        // For each highlight, the data set is fetched by highlight.f. Sets that are null or whose
        // e flag is false are skipped, and so are entries that I0 rejects.
        u7.a_2 barData = w.getBarData();
        for (w7.d_2 highlight : highlights) {
            u7.d_2 dataSet = (u7.b_2) barData.d(highlight.f);
            if (dataSet != null && dataSet.e) {
                Entry entry = (BarEntry) dataSet.h(highlight.a, highlight.b, 3);
                if (I0(entry, dataSet)) {
                    b8.g_2 transformer = this.w.i(dataSet.d);
                    this.t.setColor(dataSet.t);
                    // barData.j / 2 is passed here; this is the same j value that J0 copies into
                    // buffer.e before filling its buffers.
                    K0(entry.c, this.w.getYChartMax(), barData.j / 2.0f, transformer);
                    RectF rectF = this.x;
                    float centerX = rectF.centerX();
                    float top = rectF.top;
                    // The highlight is anchored at the horizontal center and top edge of that
                    // rectangle. For example, a rectangle from x 100 to 140 with top 50 gives the
                    // anchor (120, 50).
                    highlight.i = centerX;
                    highlight.j = top;
                }
            }
        }
    }

    @Override
    public final void J0(Canvas canvas, u7.b_2 dataSet, int dataSetIndex) {
        b8.i_2 chartViewport = super.b;
        int offset = 0;
        String label = dataSet.c;
        int axisDependency = dataSet.d;
        // Labels are compared case-insensitively, so "CurrentTime" selects this branch as well.
        if (label.equalsIgnoreCase("currentTime")) {
            b8.g_2 transformer = this.w.i(axisDependency);
            ChartAnimator chartAnimator = this.c;
            float phaseX = chartAnimator.getPhaseX();
            float phaseY = chartAnimator.getPhaseY();
            // The buffer for this data set index gets the animation phases and j before a(dataSet)
            // fills its b array. The transformer's k then maps b in place, before any value is
            // read from it.
            r7.a_2 buffer = this.y[dataSetIndex];
            buffer.c = phaseX;
            buffer.d = phaseY;
            this.w.j(axisDependency);
            buffer.e = this.w.getBarData().j;
            buffer.a(dataSet);
            float[] points = buffer.b;
            transformer.k(points);
            // b holds four floats per bar, read as left, top, right and bottom, so offset advances
            // by four on each pass.
            while (offset < points.length) {
                int rightIndex = offset + 2;
                // A bar whose right edge fails a() is skipped. A bar whose left edge fails b()
                // ends the whole method, so no later bar is drawn.
                if (chartViewport.a(points[rightIndex])) {
                    if (!chartViewport.b(points[offset])) {
                        return;
                    }
                    float left = points[offset];
                    float right = points[rightIndex];
                    // The narrow bar keeps the middle quarter of the slot. For a slot from 100 to
                    // 140, the inset is 15 and the bar spans 115 to 125.
                    float inset = (right - left) * 0.375f;
                    float bottom = points[offset + 3];
                    canvas.drawRect(new RectF(left + inset, points[offset + 1], right - inset, bottom), this.currentIndexPaint);
                    Path path = new Path();
                    path.setFillType(Path.FillType.EVEN_ODD);
                    // The pointer's base runs half a slot width past each side at the bottom edge,
                    // and its apex sits above the slot center by 1.5 slot widths. For the 100 to
                    // 140 slot, the base spans 80 to 160 and the apex is 60 above the bottom.
                    float halfWidth = (points[rightIndex] - points[offset]) / 2.0f;
                    path.moveTo(points[offset] - halfWidth, bottom);
                    float midX = (points[offset] + points[offset + 2]) / 2.0f;
                    float pointerHeight = 1.5f * (points[rightIndex] - points[offset]);
                    path.lineTo(midX, bottom - pointerHeight);
                    path.lineTo(points[rightIndex] + halfWidth, points[offset + 3]);
                    path.lineTo(points[offset], bottom);
                    path.close();
                    canvas.drawPath(path, this.currentIndexOutlinePaint);
                }
                offset += 4;
            }
            return;
        }
        // Every label other than "currentTime" and "batteryLevel", "lastCharge" included, returns
        // here without drawing.
        if (!label.equalsIgnoreCase("batteryLevel")) {
            label.equalsIgnoreCase("lastCharge");
            return;
        }
        b8.g_2 transformer = this.w.i(axisDependency);
        ChartAnimator chartAnimator = this.c;
        float phaseX = chartAnimator.getPhaseX();
        float phaseY = chartAnimator.getPhaseY();
        r7.a_2 buffer = this.y[dataSetIndex];
        buffer.c = phaseX;
        buffer.d = phaseY;
        this.w.j(axisDependency);
        buffer.e = this.w.getBarData().j;
        buffer.a(dataSet);
        float[] points = buffer.b;
        transformer.k(points);
        // The corner radius is half the distance between the b values that transformer.d returns
        // for x 0 and for x j. If those are 30 apart, the radius is 15. All eight radii are equal,
        // so every corner is rounded the same way.
        float originX = transformer.d(0.0f, 0.0f).b;
        float radius = Math.abs(transformer.d(this.w.getBarData().j, 0.0f).b - originX) / 2.0f;
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        // A single RectF and the shared path are reused for every bar in the loop instead of being
        // allocated per bar.
        RectF rectF = new RectF();
        while (offset < points.length) {
            int rightIndex = offset + 2;
            if (chartViewport.a(points[rightIndex])) {
                if (!chartViewport.b(points[offset])) {
                    return;
                }
                // Entry offset/4 matches the buffer group. Its data holds the state as an Integer, and
                // missing data counts as state 0.
                BarEntry barEntry = dataSet.g(offset / 4);
                int state;
                if (barEntry != null && barEntry.b != null) {
                    state = (Integer) barEntry.b;
                } else {
                    state = 0;
                }
                rectF.set(points[offset], points[offset + 1], points[rightIndex], points[offset + 3]);
                Path barPath = this.path;
                barPath.reset();
                barPath.addRoundRect(rectF, radii, Path.Direction.CW);
                // State 2 and state 1 bars get a vertical gradient, and state 3 is drawn in the
                // transparent color. Every other state, including the 0 used for missing data, is
                // drawn in the plain battery-use color on paint d.
                if (state == 2) {
                    applyGradient(this.chargingPaint, rectF, state);
                    canvas.drawPath(barPath, this.chargingPaint);
                } else if (state == 1) {
                    applyGradient(this.psmPaint, rectF, state);
                    canvas.drawPath(barPath, this.psmPaint);
                } else {
                    Context context = this.context;
                    Paint paint = this.d;
                    if (state == 3) {
                        paint.setColor(context.getColor(R.color.color_transparent));
                        canvas.drawPath(barPath, paint);
                    } else {
                        paint.setColor(context.getColor(R.color.battery_graph_battery_use_color));
                        canvas.drawPath(barPath, paint);
                    }
                }
            }
            offset += 4;
        }
    }

    /**
     * Builds a vertical gradient running from startColor at the bar's bottom to endColor at its
     * top, with CLAMP holding the end colors beyond the bar. Any state other than 1 or 2 yields a
     * flat gradient of the battery-use color.
     */
    public final void applyGradient(Paint paint, RectF rectF, int state) {
        Context context = this.context;
        int startColor = context.getColor(R.color.battery_graph_battery_use_color);
        int endColor = context.getColor(R.color.battery_graph_battery_use_color);
        if (state == 2) {
            startColor = context.getColor(R.color.battery_history_graph_charging_gradient_start_color);
            endColor = context.getColor(R.color.battery_history_graph_charging_gradient_end_color);
        } else if (state == 1) {
            startColor = context.getColor(R.color.battery_history_graph_psm_gradient_start_color);
            endColor = context.getColor(R.color.battery_history_graph_psm_gradient_end_color);
        }
        paint.setShader(new LinearGradient(0.0f, rectF.bottom, 0.0f, rectF.top, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
