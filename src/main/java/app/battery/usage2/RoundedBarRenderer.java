/*
 * Draws each bar as a rounded rectangle filled with a vertical gradient. Entries whose data object
 * is Boolean true get the anomaly colours. J0 maps a set's entries to screen rectangles. F0
 * rebuilds the rectangle of each highlighted entry and draws it with its own paint. Both methods
 * share cornerRadii for the rounding and applyGradient for the fill. The path field is reset and
 * reused for every bar and highlight.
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
import com.samsung.android.lool.R;

public final class RoundedBarRenderer extends a8.b_2 {
    public final Context context;
    public final Path path;
    public final Paint barPaint;
    public final Paint highlightPaint;

    public RoundedBarRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewHandler) {
        super(chart, animator, viewHandler);
        this.w = chart;
        this.context = context;
        this.path = new Path();
        this.barPaint = new Paint(1);
        this.highlightPaint = new Paint(1);
    }

    @Override
    public final void J0(Canvas c, u7.b_2 dataSet, int index) {
        b8.i_2 viewHandler = this.b;
        boolean isSingleColor = true;
        s7.b_2 chart = this.w;
        int axisDependency = dataSet.d;
        b8.g_2 trans = chart.i(axisDependency);
        ChartAnimator anim = this.c;
        float phaseX = anim.getPhaseX();
        float phaseY = anim.getPhaseY();
        r7.a_2 buffer = this.y[index];
        buffer.c = phaseX;
        buffer.d = phaseY;
        this.w.j(axisDependency);
        buffer.e = this.w.getBarData().j;

        buffer.a(dataSet);
        float[] buffers = buffer.b;
        trans.k(buffers);
        // A set counts as single-coloured only when its colour list has exactly one entry.
        if (dataSet.a.size() != 1) {
            isSingleColor = false;
        }
        Paint renderPaint = this.d;
        if (isSingleColor) {
            renderPaint.setColor(dataSet.d());
        }
        // The radii are computed once per set, since they depend only on trans and the bar data's
        // j value.
        float[] radii = cornerRadii(trans);

        RectF rect = new RectF();
        int j = 0;
        // The buffer holds four floats per entry, so the entry index is j / 4; j = 8 is entry 2.
        while (j < buffers.length) {
            int i = j + 2;

            // An entry whose right value fails viewHandler.a is skipped. The first whose left
            // value fails viewHandler.b ends drawing for the set.
            if (!viewHandler.a(buffers[i])) {
                j += 4;
                continue;
            }
            if (viewHandler.b(buffers[j])) {
                if (!isSingleColor) {
                    renderPaint.setColor(dataSet.e(j / 4));
                }

                rect.set(buffers[j], buffers[j + 1], buffers[i], buffers[j + 3]);
                path.reset();
                path.addRoundRect(rect, radii, Path.Direction.CW);
                int entryIndex = j / 4;
                boolean isAnomaly = false;
                BarEntry entry = dataSet.g(entryIndex);
                // A bar counts as an anomaly only when its entry exists and its b field is a
                // Boolean set to true. Any other data type gets the normal colours.
                if (entry != null && entry.b instanceof Boolean) {
                    isAnomaly = (boolean) entry.b;
                }
                if (isSingleColor) {
                    entryIndex = 0;
                }
                dataSet.e(entryIndex);
                // The gradient is rebuilt for each bar because it spans that bar's own rect, so
                // every bar runs through the full colour range whatever its height.
                applyGradient(this.barPaint, rect, isAnomaly);
                c.drawPath(path, this.barPaint);
                j += 4;
                continue;
            }
            return;
        }
    }

    @Override
    public final void F0(Canvas c, w7.d_2[] indices) {
        u7.a_2 barData = this.w.getBarData();
        w7.d_2[] highArr = indices;
        int highArrLen = indices.length;

        for (int n = 0; n < highArrLen; ++n) {
            w7.d_2 high = highArr[n];
            u7.d_2 set = (u7.b_2) barData.d(high.f);
            if (set != null && set.e) {
                BarEntry e = (BarEntry) set.h(high.a, high.b, 3);
                if (this.I0(e, set)) {
                    b8.g_2 trans = this.w.i(set.d);
                    this.t.setColor(set.t);
                    // The entry's own c and a values bound the rect that K0 leaves in x. That rect
                    // is then filled, rounded the same way as in J0.
                    super.K0(e.c, e.a, barData.j / 2.0f, trans);
                    float x = this.x.centerX();
                    float y = this.x.top;
                    // The top centre of the highlighted rect is stored in the highlight's i and j.
                    high.i = x;
                    high.j = y;
                    float[] radii = cornerRadii(trans);
                    this.path.reset();
                    this.path.addRoundRect(this.x, radii, Path.Direction.CW);
                    // This is the same anomaly test as in J0, so a highlighted bar keeps its
                    // anomaly colours.
                    boolean isAnomaly = e.b instanceof Boolean && (Boolean) e.b;
                    applyGradient(this.highlightPaint, this.x, isAnomaly);
                    c.drawPath(this.path, this.highlightPaint);
                }
            }
        }

    }

    /**
     * Maps x = 0 and x = j (the bar data's value) through trans and halves the horizontal screen
     * distance between them. If j maps to 24 px, each radius is 12. The eight equal values give
     * the same x and y radius on all four corners.
     */
    public final float[] cornerRadii(b8.g_2 trans) {
        float bottom = trans.d(0.0f, 0.0f).b;
        float radius = Math.abs(trans.d(this.w.getBarData().j, 0.0f).b - bottom) / 2;
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    /**
     * The gradient runs from the rect's bottom (start colour) to its top (end colour). CLAMP
     * repeats the edge colours outside the rect. Both colours are read from resources on every
     * call.
     */
    public final void applyGradient(Paint paint, RectF rect, boolean anomaly) {
        int startColor;
        int endColor;
        Context context = this.context;
        if (anomaly) {
            startColor = context.getColor(R.color.daily_usage_graph_anomaly_gradient_start_color_theme);
            endColor = context.getColor(R.color.daily_usage_graph_anomaly_gradient_end_color_theme);
        } else {
            startColor = context.getColor(R.color.daily_usage_graph_gradient_start_color_theme);
            endColor = context.getColor(R.color.daily_usage_graph_gradient_end_color_theme);
        }
        paint.setShader(new LinearGradient(0.0f, rect.bottom, 0.0F, rect.top, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
