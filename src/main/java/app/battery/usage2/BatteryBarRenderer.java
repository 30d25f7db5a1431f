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

/**
 * Draws the "currentTime" set as a narrow bar with a pointer, and "batteryLevel" as rounded bars
 * coloured by the state of each entry.
 */
public final class BatteryBarRenderer extends a8.b_2 {

    public final Context context;
    public final Path path;
    public final Paint chargingPaint;
    public final Paint psmPaint;
    public final Paint currentIndexPaint;
    public final Paint currentIndexOutlinePaint;

    public BatteryBarRenderer(Context context, CombinedChart combinedChart, ChartAnimator chartAnimator, b8.i_2 chartViewport) {
        super(combinedChart, chartAnimator, chartViewport);
        this.w = combinedChart;
        this.context = context;
        this.path = new Path();
        this.chargingPaint = new Paint(1);
        this.psmPaint = new Paint(1);
        Paint paint = new Paint(1);
        this.currentIndexPaint = paint;
        paint.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint(1);
        this.currentIndexOutlinePaint = paint2;
        paint2.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        paint2.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void F0(Canvas canvas, w7.d_2[] highlights) {
        u7.a_2 barData = w.getBarData();
        // Nothing is drawn here. Each highlight only gets the top-centre of the bar rectangle in
        // x, which positions the marker.
        for (w7.d_2 highlight : highlights) {
            u7.d_2 dataSet = (u7.b_2) barData.d(highlight.f);
            if (dataSet != null && dataSet.e) {
                Entry entry = (BarEntry) dataSet.h(highlight.a, highlight.b, 3);
                if (I0(entry, dataSet)) {
                    b8.g_2 transformer = this.w.i(dataSet.d);
                    this.t.setColor(dataSet.t);
                    K0(entry.c, this.w.getYChartMax(), barData.j / 2.0f, transformer);
                    RectF rectF = this.x;
                    float centerX = rectF.centerX();
                    float top = rectF.top;
                    highlight.i = centerX;
                    highlight.j = top;
                }
            }
        }
    }

    @Override
    public final void J0(Canvas canvas, u7.b_2 dataSet, int i) {
        b8.i_2 chartViewport = super.b;
        int i2 = 0;
        String str = dataSet.c;
        int i3 = dataSet.d;
        if (str.equalsIgnoreCase("currentTime")) {
            b8.g_2 transformer = this.w.i(i3);
            ChartAnimator chartAnimator = this.c;
            float phaseX = chartAnimator.getPhaseX();
            float phaseY = chartAnimator.getPhaseY();
            r7.a_2 buffer = this.y[i];
            buffer.c = phaseX;
            buffer.d = phaseY;
            this.w.j(i3);
            buffer.e = this.w.getBarData().j;
            buffer.a(dataSet);
            float[] points = buffer.b;
            transformer.k(points);
            // The buffer holds 4 floats per bar: left, top, right, bottom. The loop returns at the
            // first bar whose left fails b(), so bars after it are not drawn.
            while (i2 < points.length) {
                int i4 = i2 + 2;
                if (chartViewport.a(points[i4])) {
                    if (!chartViewport.b(points[i2])) {
                        return;
                    }
                    float f = points[i2];
                    float f2 = points[i4];
                    // Inset of 0.375 of the width on each side, e.g. a 40 px bar is inset 15 px
                    // per side and drawn 10 px wide.
                    float f3 = (f2 - f) * 0.375f;
                    float f4 = points[i2 + 3];
                    canvas.drawRect(new RectF(f + f3, points[i2 + 1], f2 - f3, f4), this.currentIndexPaint);
                    Path path = new Path();
                    path.setFillType(Path.FillType.EVEN_ODD);
                    // Pointer: the base extends half a width past each side and the tip is 1.5
                    // widths above the bottom. For a 40 px bar the base spans 80 px and the tip is
                    // 60 px up.
                    float f5 = (points[i4] - points[i2]) / 2.0f;
                    path.moveTo(points[i2] - f5, f4);
                    float midX = (points[i2] + points[i2 + 2]) / 2.0f;
                    float f6 = 1.5f * (points[i4] - points[i2]);
                    path.lineTo(midX, f4 - f6);
                    path.lineTo(points[i4] + f5, points[i2 + 3]);
                    path.lineTo(points[i2], f4);
                    path.close();
                    canvas.drawPath(path, this.currentIndexOutlinePaint);
                }
                i2 += 4;
            }
            return;
        }
        if (!str.equalsIgnoreCase("batteryLevel")) {
            // Sets other than currentTime and batteryLevel draw nothing.
            str.equalsIgnoreCase("lastCharge");
            return;
        }
        b8.g_2 transformer = this.w.i(i3);
        ChartAnimator chartAnimator = this.c;
        float phaseX = chartAnimator.getPhaseX();
        float phaseY = chartAnimator.getPhaseY();
        r7.a_2 buffer = this.y[i];
        buffer.c = phaseX;
        buffer.d = phaseY;
        this.w.j(i3);
        buffer.e = this.w.getBarData().j;
        buffer.a(dataSet);
        float[] points = buffer.b;
        transformer.k(points);
        // The radius is half the bar width in pixels, taken from transforming x = 0 and x = bar
        // width. A 12 px bar gets a radius of 6, giving fully rounded ends.
        float originX = transformer.d(0.0f, 0.0f).b;
        float radius = Math.abs(transformer.d(this.w.getBarData().j, 0.0f).b - originX) / 2.0f;
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        RectF rectF = new RectF();
        while (i2 < points.length) {
            int i5 = i2 + 2;
            if (chartViewport.a(points[i5])) {
                if (!chartViewport.b(points[i2])) {
                    return;
                }
                // Entry i2/4 matches the buffer group. Its data holds the state as an Integer, and
                // missing data counts as state 0.
                BarEntry barEntry = dataSet.g(i2 / 4);
                int state;
                if (barEntry != null && barEntry.b != null) {
                    state = (Integer) barEntry.b;
                } else {
                    state = 0;
                }
                rectF.set(points[i2], points[i2 + 1], points[i5], points[i2 + 3]);
                Path path2 = this.path;
                path2.reset();
                path2.addRoundRect(rectF, radii, Path.Direction.CW);
                // State 2 uses the charging gradient, 1 the PSM gradient, 3 transparent, and
                // anything else the plain usage colour.
                if (state == 2) {
                    applyGradient(this.chargingPaint, rectF, state);
                    canvas.drawPath(path2, this.chargingPaint);
                } else if (state == 1) {
                    applyGradient(this.psmPaint, rectF, state);
                    canvas.drawPath(path2, this.psmPaint);
                } else {
                    Context context = this.context;
                    // The colour of the shared paint d is overwritten for every bar.
                    Paint paint = this.d;
                    if (state == 3) {
                        paint.setColor(context.getColor(R.color.color_transparent));
                        canvas.drawPath(path2, paint);
                    } else {
                        paint.setColor(context.getColor(R.color.battery_graph_battery_use_color));
                        canvas.drawPath(path2, paint);
                    }
                }
            }
            i2 += 4;
        }
    }

    /**
     * Vertical gradient from the bar's bottom to its top. It is rebuilt for each bar because the
     * rectangle changes. States other than 1 and 2 get one flat colour.
     */
    public final void applyGradient(Paint paint, RectF rectF, int i) {
        Context context = this.context;
        int color = context.getColor(R.color.battery_graph_battery_use_color);
        int color2 = context.getColor(R.color.battery_graph_battery_use_color);
        if (i == 2) {
            color = context.getColor(R.color.battery_history_graph_charging_gradient_start_color);
            color2 = context.getColor(R.color.battery_history_graph_charging_gradient_end_color);
        } else if (i == 1) {
            color = context.getColor(R.color.battery_history_graph_psm_gradient_start_color);
            color2 = context.getColor(R.color.battery_history_graph_psm_gradient_end_color);
        }
        paint.setShader(new LinearGradient(0.0f, rectF.bottom, 0.0f, rectF.top, color, color2, Shader.TileMode.CLAMP));
    }
}
