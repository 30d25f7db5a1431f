/*
 * Paints the chart background as vertical bands of two alternating colors and writes two hour
 * labels under the content area. renderGridLines draws only when the axis flag a is set, and
 * builds bands toward negative values in right-to-left locales. G0 picks the positions for the
 * hour 0 and hour 12 labels and hands each one to drawLabel, which places it below contentRect and
 * passes it to F0. The constructor builds all three paints once, and every draw reuses them.
 */
package app.battery.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.samsung.android.lool.R;

import app.analytics.util.TimeFormatUtils;
import app.ui.widget.RoundedCornerUtils;

public final class BatteryGridRenderer extends a8.k_2 {
    public final Context context;
    public final Resources resources;

    public final Paint gridPaint;
    public final Paint bandPaint;
    public final Paint labelPaint;

    public BatteryGridRenderer(Context context, b8.i_2 viewPortHandler, t7.i_2 axisModel, b8.g_2 transformer) {
        super(viewPortHandler, axisModel, transformer);

        this.context = context;
        this.resources = context.getResources();

        // gridPaint fills the even bands (0, 2, 4 …) and bandPaint fills the odd ones, so the
        // first band always gets gridPaint.
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(context.getColor(R.color.battery_graph_grid_band_color_theme));
        gridPaint.setStyle(Paint.Style.FILL);

        bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bandPaint.setColor(context.getColor(R.color.battery_graph_grid_band_base_color_theme));
        bandPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(resources.getDimension(R.dimen.battery_graph_label_text_size));
        labelPaint.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        labelPaint.setFakeBoldText(false);
        labelPaint.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        t7.i_2 axis = this.x;
        if (axis.a) {
            float contentTop = b.contentRect.top;
            float contentBottom = b.contentRect.bottom;
            boolean isRtl = RoundedCornerUtils.isRtlLocale();
            // alternating bands, each 4 axis units wide
            int totalSegments = (int) Math.ceil(Math.abs(axis.axisMaximum - axis.axisMinimum) / 4f);
            for (int i = 0; i < totalSegments; i++) {
                float startValue, endValue;
                // In right-to-left locales band i covers -4i to -4(i+1), so band 1 spans -4 to -8.
                if (isRtl) {
                    startValue = (-i) * 4;
                    endValue = (-(i + 1)) * 4;
                } else {
                    startValue = i * 4;
                    endValue = (i + 1) * 4;
                }
                float[] points = new float[]{startValue, 0, endValue, 0};
                d.k(points);
                // Sorting the two values from d.k keeps left at or below right in either
                // direction, so drawRect never gets an inverted rectangle.
                float left = Math.min(points[0], points[2]);
                float right = Math.max(points[0], points[2]);
                if (i % 2 == 0) {
                    canvas.drawRect(left, contentTop, right, contentBottom, gridPaint);
                } else {
                    canvas.drawRect(left, contentTop, right, contentBottom, bandPaint);
                }
            }
        }
    }

    @Override
    public final void G0(Canvas canvas, float point, b8.d_2 pointD) {
        boolean isRtl = RoundedCornerUtils.isRtlLocale();
        // 24 axis units equals six of the 4-unit bands. The offset is negated in right-to-left
        // locales to match the mirrored bands.
        float rightLabelAdjustment = isRtl ? -24f : 24f;
        b8.d_2 labelOffset = b8.d_2.b(isRtl ? 1f : 0f, pointD.c);

        drawLabel(canvas, 0f, TimeFormatUtils.formatHourOfDay(context, 0), labelOffset);
        drawLabel(canvas, rightLabelAdjustment, TimeFormatUtils.formatHourOfDay(context, 12), labelOffset);
        // labelOffset is shared by both labels and handed to b8.d_2.c only after both are drawn;
        // nothing may use it after this call.
        b8.d_2.c(labelOffset);
    }

    public final void drawLabel(Canvas canvas, float x, String label, b8.d_2 anchor) {
        float[] coords = {x, 0f};
        d.k(coords);
        float posX = coords[0];
        b8.i_2 vpHandler = b;
        // A label whose x fails the handler's c check is skipped, while the other label can still
        // draw.
        if (!vpHandler.c(posX)) return;
        float posY = vpHandler.contentRect.bottom + resources.getDimension(R.dimen.battery_graph_label_margin_top);
        u.set(labelPaint);
        F0(posX, posY, canvas, anchor, label);
    }

}
