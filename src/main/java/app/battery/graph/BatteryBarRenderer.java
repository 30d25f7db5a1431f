/*
 * Draws the battery graph's bar layers and places their highlights. J0 picks the drawing by the
 * data set's label. "currentTime" gives a narrow bar with a triangle marker. "batteryLevel" gives
 * rounded bars whose paint follows a state number kept in each entry's b. "lastCharge" or any
 * other label draws nothing. Both drawing paths fill buffer y[index] from the data set, pass its
 * array through trans.j and then read four floats per bar. applyGradient supplies the vertical
 * shaders for the charging and power saving states.
 */
package app.battery.graph;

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

import a8.b_2;

public final class BatteryBarRenderer extends b_2 {
    public final Context context;
    /**
     * chargingPaint and psmPaint get no color of their own; what they paint comes from the shader
     * applyGradient sets on them for each bar.
     */
    public final Paint currentTimePaint, currentMarkerPaint, psmPaint, chargingPaint;
    public final Path path;

    public BatteryBarRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // The chart is also kept in w, from which F0 and J0 take the bar data and, through w.i,
        // the trans object for an axis dependency.
        w = chart;
        this.context = context;
        path = new Path();
        chargingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        psmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        currentTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentTimePaint.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        currentTimePaint.setStyle(Paint.Style.FILL);
        currentMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentMarkerPaint.setColor(context.getColor(R.color.battery_graph_current_index_color_theme));
        currentMarkerPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * A highlight is handled only when its data set exists, has e set and passes I0 for the entry
     * found at the highlight's a and b. K0 is then called with that entry's c, the chart's y
     * maximum and half of barData.j, and the top centre of x is stored into the highlight's i and
     * j.
     */
    @Override
    public final void F0(Canvas c, w7.d_2[] indices) {
        u7.a_2 barData = w.getBarData();
        for (w7.d_2 highlight : indices) {
            u7.d_2 dataSet = (u7.b_2) barData.d(highlight.f);
            if (dataSet != null && dataSet.e) {
                BarEntry e = (BarEntry) dataSet.h(highlight.a, highlight.b, 3);
                if (I0(e, dataSet)) {
                    b8.g_2 trans = w.i(dataSet.d);
                    t.setColor(dataSet.t);
                    K0(e.c, w.getYChartMax(), barData.j / 2.0F, trans);
                    RectF bounds = x;
                    float top = bounds.top;
                    highlight.i = bounds.centerX();
                    highlight.j = top;
                }
            }
        }
    }

    @Override
    public final void J0(Canvas c, u7.b_2 dataSet, int index) {
        b8.i_2 mViewPortHandler = b;
        String label = dataSet.c;
        int axisDependency = dataSet.d;
        if (label.equalsIgnoreCase("currentTime")) {
            b8.g_2 trans = w.i(axisDependency);
            float phaseX = this.c.getPhaseX();
            float phaseY = this.c.getPhaseY();
            r7.a_2 buffer = y[index];
            buffer.c = phaseX;
            buffer.d = phaseY;
            w.j(axisDependency);
            buffer.e = w.getBarData().j;
            buffer.a(dataSet);
            float[] barRect = buffer.b;
            trans.j(barRect);

            // Each bar takes four floats, read as left, top, right and bottom, so j steps by 4 and
            // j / 4 counts bars.
            for (int j = 0; j < barRect.length; j += 4) {
                // A bar whose right edge fails a is skipped, but the first bar whose left edge
                // fails b ends the whole method, so no later bar is drawn.
                if (mViewPortHandler.a(barRect[j + 2])) {
                    if (!mViewPortHandler.b(barRect[j])) {
                        return;
                    }
                    // Narrow bar for the current time, with a triangle marker at its base.
                    float width = (barRect[j + 2] - barRect[j]) * 0.375f;
                    // Insetting both sides by 0.375 of the width keeps the middle quarter: a 40 px
                    // bar loses 15 px on each side and draws 10 px wide.
                    c.drawRect(new RectF(barRect[j] + width, barRect[j + 1], barRect[j + 2] - width, barRect[j + 3]), currentTimePaint);

                    Path maskPath = new Path();
                    maskPath.setFillType(Path.FillType.EVEN_ODD);
                    // The triangle's base lies on the bar's bottom edge and reaches half a width
                    // past each side, and its apex sits 1.5 widths above the centre. For a 40 px
                    // bar this gives an 80 px base and a 60 px height. The fourth point lies on
                    // the base line, so it adds no area.
                    maskPath.moveTo(barRect[j] - (barRect[j + 2] - barRect[j]) / 2, barRect[j + 3]);
                    maskPath.lineTo((barRect[j] + barRect[j + 2]) / 2, barRect[j + 3] - (barRect[j + 2] - barRect[j]) * 1.5f);
                    maskPath.lineTo(barRect[j + 2] + (barRect[j + 2] - barRect[j]) / 2, barRect[j + 3]);
                    maskPath.lineTo(barRect[j], barRect[j + 3]);
                    maskPath.close();
                    c.drawPath(maskPath, currentMarkerPaint);
                }
            }
        } else if (label.equalsIgnoreCase("batteryLevel")) {
            b8.g_2 trans = w.i(axisDependency);
            float phaseX = this.c.getPhaseX();
            float phaseY = this.c.getPhaseY();
            r7.a_2 buffer = y[index];
            buffer.c = phaseX;
            buffer.d = phaseY;
            w.j(axisDependency);
            buffer.e = w.getBarData().j;
            buffer.a(dataSet);
            float[] barRect = buffer.b;
            trans.j(barRect);

            float heightBarCorner = Math.abs(trans.d(0f, 0f).b - trans.d(w.getBarData().j, 0f).b) / 2;
            // addRoundRect reads the eight values as x and y radius pairs for the four corners, so
            // every corner is rounded alike by heightBarCorner.
            float[] radiusBarCorner = {heightBarCorner, heightBarCorner, heightBarCorner, heightBarCorner, heightBarCorner, heightBarCorner, heightBarCorner, heightBarCorner};
            RectF bounds = new RectF();
            for (int j = 0; j < barRect.length; j += 4) {
                if (mViewPortHandler.a(barRect[j + 2])) {
                    if (!mViewPortHandler.b(barRect[j])) {
                        return;
                    }
                    // Bar state kept in the entry's data: 2 charging, 1 power saving, 3 transparent, else normal use.
                    BarEntry e = dataSet.g(j / 4);
                    // state stays 0, the normal use color, when the entry or its b is null; a
                    // non-null b must be an Integer for the cast to succeed.
                    int state = 0;
                    if (e != null && e.b != null) {
                        state = (Integer) e.b;
                    }
                    bounds.set(barRect[j], barRect[j + 1], barRect[j + 2], barRect[j + 3]);

                    // path is shared, so it is reset before each bar; otherwise earlier bars'
                    // shapes would be drawn again with this bar's paint.
                    path.reset();
                    path.addRoundRect(bounds, radiusBarCorner, Path.Direction.CW);

                    if (state == 2) {
                        Paint paint = chargingPaint;
                        applyGradient(paint, bounds, state);
                        c.drawPath(path, paint);
                    } else if (state == 1) {
                        Paint paint = psmPaint;
                        applyGradient(paint, bounds, state);
                        c.drawPath(path, paint);
                    } else {
                        // States other than 1 and 2 reuse d, so its color is set again on every
                        // bar: state 3 gets the transparent color, and any other value gets the
                        // battery use color.
                        Paint paint = d;
                        if (state == 3) {
                            paint.setColor(context.getColor(R.color.color_transparent));
                            c.drawPath(path, paint);
                        } else {
                            paint.setColor(context.getColor(R.color.battery_graph_battery_use_color));
                            c.drawPath(path, paint);
                        }
                    }
                }
            }
        } else if (label.equalsIgnoreCase("lastCharge")) {
            return;
        }
    }

    /**
     * The gradient runs straight up from startColor at bounds.bottom to endColor at bounds.top
     * with x fixed, so color changes only with height. CLAMP holds the end colors outside the bar.
     * Any state other than 1 or 2 gets one color at both ends, giving a flat fill.
     */
    public final void applyGradient(Paint paint, RectF bounds, int state) {
        int startColor, endColor;
        if (state == 2) {
            startColor = context.getColor(R.color.battery_history_graph_charging_gradient_start_color);
            endColor = context.getColor(R.color.battery_history_graph_charging_gradient_end_color);
        } else if (state == 1) {
            startColor = context.getColor(R.color.battery_history_graph_psm_gradient_start_color);
            endColor = context.getColor(R.color.battery_history_graph_psm_gradient_end_color);
        } else {
            startColor = endColor = context.getColor(R.color.battery_graph_battery_use_color);
        }
        paint.setShader(new LinearGradient(0, bounds.bottom, 0, bounds.top, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
