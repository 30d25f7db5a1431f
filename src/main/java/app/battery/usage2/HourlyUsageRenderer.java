/*
 * Custom bar renderer for the hourly usage combined chart. It paints a tinted full-height column
 * behind each highlighted bar. In J0, the data set labelled "currentTime" is drawn as a narrow
 * marker with a triangle pointer, and the set labelled "hourlyUsage" as rounded bars filled with a
 * vertical gradient; sets with any other label are not drawn there. The chart passed in is kept so
 * each draw can fetch its bar data and the transformer for a set's axis. The marker paints are
 * built once, while the gradient shader is rebuilt for each bar from that bar's bounds.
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
import com.samsung.android.lool.R;


public final class HourlyUsageRenderer extends a8.b_2 {
    public final Context context;
    public final Paint gradientPaint;
    public final Path path;
    public final Paint indexPaint;
    public final Paint indexOutlinePaint;

    public HourlyUsageRenderer(
            Context context,
            CombinedChart combinedChart,
            ChartAnimator chartAnimator,
            b8.i_2 chartViewport) {
        super(combinedChart, chartAnimator, chartViewport);
        this.w = combinedChart;
        this.context = context;
        this.path = new Path();
        // Has no colour of its own; each usage bar sets its own gradient shader on it before
        // drawing.
        this.gradientPaint = new Paint(1);
        this.indexPaint = new Paint(1);
        this.indexPaint.setColor(
                context.getColor(R.color.battery_graph_current_index_color_theme));
        this.indexPaint.setStyle(Paint.Style.FILL);
        // Same colour and fill style as indexPaint; it fills the triangle pointer.
        this.indexOutlinePaint = new Paint(1);
        this.indexOutlinePaint.setColor(
                context.getColor(R.color.battery_graph_current_index_color_theme));
        this.indexOutlinePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void F0(Canvas canvas, w7.d_2[] highlights) {
        u7.a_2 barData = this.w.getBarData();
        for (w7.d_2 highlight : highlights) {
            int dataSetIndex = highlight.f;
            float x = highlight.a;
            u7.b_2 barDataSet =
                    (u7.b_2) barData.d(dataSetIndex);
            if (barDataSet != null
                    && barDataSet.n
                    && I0(
                    barDataSet.h(x, highlight.b, 3),
                    barDataSet)) {
                b8.i_2 chartViewport = b;
                float top = chartViewport.contentRect.top;
                float bottom = chartViewport.contentRect.bottom;
                int axis = barDataSet.d;
                b8.g_2 transformer = this.w.i(axis);
                // Converts x minus 1 to x plus 1, in chart units, into pixels. min and max keep
                // left before right even if the transformer mirrors the axis. For example, a
                // highlight at x 5 tints the span from 4 to 6 over the full content height.
                float[] points = {x - 1.0f, 0.0f, x + 1.0f, 0.0f};
                transformer.k(points);
                float left = Math.min(points[0], points[2]);
                float right = Math.max(points[0], points[2]);
                Paint paint = new Paint(1);
                paint.setColor(
                        this.context
                                .getColor(
                                        R.color
                                                .hourly_usage_graph_selected_bg_color_theme));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public final void J0(Canvas canvas, u7.b_2 barDataSet, int i) {
        b8.i_2 chartViewport = b;
        String label = barDataSet.c;
        int axis = barDataSet.d;
        // The label match ignores case, so "CurrentTime" selects this branch too.
        if (label.equalsIgnoreCase("currentTime")) {
            b8.g_2 transformer = this.w.i(axis);
            float phaseX = c.getPhaseX();
            float phaseY = c.getPhaseY();
            r7.a_2 barBuffer = y[i];
            barBuffer.c = phaseX;
            barBuffer.d = phaseY;
            this.w.j(axis);
            barBuffer.e = this.w.getBarData().j;
            barBuffer.a(barDataSet);
            // After the transform, values holds four pixel coordinates per bar: left, top, right
            // and bottom.
            float[] values = barBuffer.b;
            transformer.k(values);
            for (int j = 0; j < values.length; j += 4) {
                // Bars whose right edge is past the viewport's max x are skipped. The first bar
                // whose left edge fails b ends drawing for the whole set.
                if (chartViewport.a(values[j + 2])) {
                    if (!chartViewport.b(values[j])) {
                        return;
                    }
                    // Narrow marker bar with a triangle pointer at its bottom
                    float barLeft = values[j];
                    float barWidth = values[j + 2] - barLeft;
                    // Insetting 0.375 of the width on each side leaves the middle quarter. For
                    // example, a 16px bar gives a 4px marker with 6px trimmed from each side.
                    float inset = barWidth * 0.375f;
                    canvas.drawRect(
                            new RectF(
                                    barLeft + inset,
                                    values[j + 1],
                                    values[j + 2] - inset,
                                    values[j + 3]),
                            this.indexPaint);
                    Path path = new Path();
                    path.setFillType(Path.FillType.EVEN_ODD);
                    // The triangle's base runs along the bar's bottom from half a bar width left
                    // of it to half a width right of it, with the apex at the centre 1.5 widths
                    // above. For example, with left 100 and right 116 the base spans 92 to 124 and
                    // the apex is 24px above the bottom.
                    path.moveTo(
                            values[j] - ((values[j + 2] - values[j]) / 2.0f),
                            values[j + 3]);
                    path.lineTo(
                            (values[j] + values[j + 2]) / 2.0f,
                            values[j + 3] - ((values[j + 2] - values[j]) * 1.5f));
                    path.lineTo(
                            (values[j + 2] - values[j]) / 2.0f + values[j + 2],
                            values[j + 3]);
                    path.lineTo(values[j], values[j + 3]);
                    path.close();
                    canvas.drawPath(path, this.indexOutlinePaint);
                }
            }
            return;
        }
        if (barDataSet.c.equalsIgnoreCase("hourlyUsage")) {
            b8.g_2 usageTransformer = this.w.i(axis);
            float usagePhaseX = c.getPhaseX();
            float usagePhaseY = c.getPhaseY();
            r7.a_2 usageBuffer = y[i];
            usageBuffer.c = usagePhaseX;
            usageBuffer.d = usagePhaseY;
            this.w.j(axis);
            usageBuffer.e = this.w.getBarData().j;
            usageBuffer.a(barDataSet);
            float[] usageValues = usageBuffer.b;
            usageTransformer.k(usageValues);
            // The corner radius is half the pixel distance between x 0 and the x value read from
            // the bar data. For example, a distance of 20px gives 10px corners.
            float zeroX = usageTransformer.d(0.0f, 0.0f).b;
            float cornerRadius =
                    Math.abs(
                            usageTransformer
                                    .d(this.w.getBarData().j, 0.0f)
                                    .b
                                    - zeroX)
                            / 2.0f;
            // The eight values are the x and y radii of all four corners, so both the top and the
            // bottom of each bar are rounded.
            float[] radii = {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius
            };
            RectF barRect = new RectF();
            for (int j = 0; j < usageValues.length; j += 4) {
                // Uses the same visibility tests and early stop as the marker loop above.
                if (chartViewport.a(usageValues[j + 2])) {
                    if (!chartViewport.b(usageValues[j])) {
                        return;
                    }
                    barRect.set(
                            usageValues[j],
                            usageValues[j + 1],
                            usageValues[j + 2],
                            usageValues[j + 3]);
                    // The single path field is reset and reused for every bar, so no path is
                    // allocated inside the loop.
                    Path barPath = this.path;
                    barPath.reset();
                    barPath.addRoundRect(barRect, radii, Path.Direction.CW);
                    Context context = this.context;
                    // Runs from the start colour at the bar's bottom to the end colour at its top.
                    // Because the gradient is built from each bar's own bounds, short and tall
                    // bars both show the full colour range.
                    LinearGradient linearGradient =
                            new LinearGradient(
                                    0.0f,
                                    barRect.bottom,
                                    0.0f,
                                    barRect.top,
                                    context.getColor(
                                            R.color
                                                    .hourly_usage_graph_battery_use_gradient_start_color_theme),
                                    context.getColor(
                                            R.color
                                                    .hourly_usage_graph_battery_use_gradient_end_color_theme),
                                    Shader.TileMode.CLAMP);
                    Paint paint = this.gradientPaint;
                    paint.setShader(linearGradient);
                    canvas.drawPath(barPath, paint);
                }
            }
        }
    }
}
