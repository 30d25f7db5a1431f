/*
 * Draws the x-axis of a battery graph: alternating filled bands four axis units wide and two hour
 * labels. Hour 0 is labelled at value 0 and hour 12 at value 24. In right-to-left locales the
 * values are negated and the anchor's x flips, so the layout mirrors. All paints are built once in
 * the constructor, and drawHourLabel copies labelTextPaint into the paint held in u before each
 * label.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.samsung.android.lool.R;

import app.util.TimeFormatUtils;
import app.ui.widget.RoundedCornerUtils;

public final class BatteryGridRenderer extends a8.k_2 {
    public final Context context;
    public final Resources resources;
    public final Paint bandPaint;
    public final Paint baseBandPaint;
    public final Paint labelTextPaint;

    public BatteryGridRenderer(Context context, b8.i_2 chartViewport, t7.i_2 horizontalAxis, b8.g_2 transformer) {
        super(chartViewport, horizontalAxis, transformer);
        this.resources = context.getResources();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The two band paints differ only in color and alternate
        // in renderGridLines.
        Paint paint = new Paint(1);
        paint.setColor(context.getColor(R.color.battery_graph_grid_band_color_theme));
        paint.setStyle(Paint.Style.FILL);
        this.bandPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(context.getColor(R.color.battery_graph_grid_band_base_color_theme));
        paint2.setStyle(Paint.Style.FILL);
        this.baseBandPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setTextSize(this.resources.getDimension(R.dimen.battery_graph_label_text_size));
        paint3.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        paint3.setFakeBoldText(false);
        // Weight 400 of the "sec" family, not italic.
        paint3.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));
        this.labelTextPaint = paint3;
        this.context = context;
    }

    public final void drawHourLabel(Canvas canvas, float value, String label, b8.d_2 anchor) {
        // The value and a zero y form one point so it can pass through d.k; only points[0] is read
        // afterwards.
        float[] points = {value, 0.0f};
        d.k(points);
        b8.i_2 chartViewport = b;
        // A label is drawn only when chartViewport.c accepts the resulting x.
        if (chartViewport.c(points[0])) {
            // Labels sit a fixed margin below the bottom of the content rect.
            float labelY = this.resources.getDimension(R.dimen.battery_graph_label_margin_top) + chartViewport.contentRect.bottom;
            Paint labelPaint = this.u;
            labelPaint.set(this.labelTextPaint);
            F0(points[0], labelY, canvas, labelPaint == null ? anchor : anchor, label);
        }
    }

    @Override
    public final void G0(Canvas canvas, float position, b8.d_2 anchor) {
        x.getClass();
        boolean isRtlLocale = RoundedCornerUtils.isRtlLocale();
        float anchorX = isRtlLocale ? 1.0f : 0.0f;
        // Hour 12 goes at 24 axis units, negated for right-to-left so it lands on the mirrored
        // side of 0.
        float noonValue = isRtlLocale ? -24.0f : 24.0f;
        b8.d_2 labelAnchor = b8.d_2.b(anchorX, anchor.c);
        Context context = this.context;
        drawHourLabel(canvas, 0.0f, TimeFormatUtils.formatHourOfDay(context, 0), labelAnchor);
        drawHourLabel(canvas, noonValue, TimeFormatUtils.formatHourOfDay(context, 12), labelAnchor);
        b8.d_2.c(labelAnchor);
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        t7.i_2 horizontalAxis = this.x;
        if (horizontalAxis.a) {
            RectF rectF = b.contentRect;
            float top = rectF.top;
            float bottom = rectF.bottom;
            boolean isRtlLocale = RoundedCornerUtils.isRtlLocale();
            // Bands start at value 0 and cover the axis span rounded up to whole bands. A span of
            // 48 gives 12 bands, and a span of 50 gives ceil(12.5) = 13.
            int bandCount = (int) Math.ceil(Math.abs(horizontalAxis.axisMaximum - horizontalAxis.axisMinimum) / 4.0f);
            // Alternating bands, each four units wide, mirrored for right-to-left layouts
            for (int band = 0; band < bandCount; band++) {
                float[] bandPoints = isRtlLocale ? new float[]{-(band * 4), 0.0f, -((band + 1) * 4), 0.0f} : new float[]{band * 4, 0.0f, (band + 1) * 4, 0.0f};
                d.k(bandPoints);
                // min and max keep drawRect's left no greater than its right, since negated band
                // ends come in reversed order.
                float min = Math.min(bandPoints[0], bandPoints[2]);
                float max = Math.max(bandPoints[0], bandPoints[2]);
                // Even bands use bandPaint and odd ones use baseBandPaint, starting with bandPaint
                // at value 0.
                if (band % 2 == 0) {
                    canvas.drawRect(min, top, max, bottom, this.bandPaint);
                } else {
                    canvas.drawRect(min, top, max, bottom, this.baseBandPaint);
                }
            }
        }
    }
}
