/*
 * Draws the x-axis of a daily usage chart with one band and one label per axis entry.
 * renderGridLines fills a band one unit wide centred on each entry, alternating two colors by
 * index. G0 draws every accepted entry's label, and the entry at selectedIndex gets a filled
 * circle behind it and its own text paint. selectedIndex is a public field read on every draw, so
 * changing it moves the highlight at the next draw.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.samsung.android.lool.R;


public final class DailyUsageXAxisRenderer extends a8.k_2 {
    /**
     * Index into the axis entries, 6 by default, which is the seventh entry. A value outside 0 to
     * entryCount - 1 highlights no label.
     */
    public int selectedIndex = 6;
    public final Resources resources;
    public final Paint bandPaint;
    public final Paint baseBandPaint;
    public final Paint selectedBgPaint;
    public final Paint selectedTextPaint;
    public final Paint unselectedTextPaint;

    public DailyUsageXAxisRenderer(Context context, b8.i_2 chartViewport, t7.i_2 horizontalAxis, b8.g_2 transformer) {
        super(chartViewport, horizontalAxis, transformer);
        this.resources = context.getResources();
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
        paint3.setColor(context.getColor(R.color.daily_usage_selected_label_bg_color_theme));
        this.selectedBgPaint = paint3;
        // The selected and unselected text paints share size and weight 600 and differ only in
        // color, so the highlight changes color but not layout.
        Paint paint4 = new Paint(1);
        paint4.setStyle(Paint.Style.FILL);
        paint4.setTextSize(this.resources.getDimension(R.dimen.battery_graph_label_text_size));
        paint4.setColor(context.getColor(R.color.daily_usage_selected_label_text_color_theme));
        paint4.setFakeBoldText(false);
        paint4.setTypeface(Typeface.create(Typeface.create("sec", 0), 600, false));
        this.selectedTextPaint = paint4;
        Paint paint5 = new Paint(1);
        paint5.setStyle(Paint.Style.FILL);
        paint5.setTextSize(this.resources.getDimension(R.dimen.battery_graph_label_text_size));
        paint5.setColor(context.getColor(R.color.circle_unselected_text_color_theme));
        paint5.setFakeBoldText(false);
        paint5.setTypeface(Typeface.create(Typeface.create("sec", 0), 600, false));
        this.unselectedTextPaint = paint5;
    }

    @Override
    public final void G0(Canvas canvas, float position, b8.d_2 anchor) {
        b8.i_2 chartViewport = b;
        t7.i_2 baseAxis = this.x;
        baseAxis.getClass();
        // Entries become x,y pairs with y left at 0. Seven entries give 14 floats, and
        // selectedIndex 6 matches i == 12.
        int pointCount = baseAxis.entryCount * 2;
        float[] points = new float[pointCount];
        for (int i = 0; i < pointCount; i += 2) {
            points[i] = baseAxis.entries[i / 2];
        }
        d.k(points);
        for (int i = 0; i < pointCount; i += 2) {
            float x = points[i];
            // Only entries whose x chartViewport.c accepts get a label.
            if (chartViewport.c(x)) {
                String label = baseAxis.f.a(baseAxis.entries[i / 2]);
                Resources resources = this.resources;
                float dimension = resources.getDimension(R.dimen.battery_graph_label_margin_top);
                RectF rectF = chartViewport.contentRect;
                // The label's y is the content bottom plus the label margin plus b8.h.c(2.0f).
                float labelY = rectF.bottom + dimension + b8.h.c(2.0f);
                float labelBaseY = rectF.bottom + resources.getDimension(R.dimen.battery_graph_label_margin_top);
                // The selected label gets a filled circle behind it
                if (i == this.selectedIndex * 2) {
                    // The circle is centred at labelY plus half of b8.h.c(15.0f), with its radius
                    // read in pixels from battery_graph_label_bg_radius.
                    canvas.drawCircle(x, (b8.h.c(15.0f) / 2.0f) + labelY, resources.getDimensionPixelSize(R.dimen.battery_graph_label_bg_radius), this.selectedBgPaint);
                    Paint labelPaint = this.u;
                    labelPaint.set(this.selectedTextPaint);
                    // Both branches draw the label at the same point; only the paint copied into u
                    // differs.
                    F0(x, labelY, canvas, anchor, label);
                } else {
                    Paint labelPaint = this.u;
                    labelPaint.set(this.unselectedTextPaint);
                    F0(x, labelY, canvas, anchor, label);
                }
            }
        }
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        t7.i_2 horizontalAxis = this.x;
        if (horizontalAxis.a) {
            // gridPoints is reallocated only when its length differs from entryCount * 2, so an
            // unchanged entry count reuses the array.
            int length = this.gridPoints.length;
            int pointCount = horizontalAxis.entryCount * 2;
            if (length != pointCount) {
                this.gridPoints = new float[pointCount];
            }
            float[] points = this.gridPoints;
            for (int i = 0; i < points.length; i += 2) {
                float[] entries = horizontalAxis.entries;
                int index = i / 2;
                points[i] = entries[index];
                // Each entry is written to both slots of its pair before d.k is applied.
                points[i + 1] = entries[index];
            }
            d.k(points);
            RectF rectF = b.contentRect;
            float top = rectF.top;
            float bottom = rectF.bottom;
            for (int i = 0; i < horizontalAxis.entryCount; i++) {
                float entry = horizontalAxis.entries[i];
                // Each band spans half a unit on either side of its entry. Entry 3 gives 2.5 to
                // 3.5, so entries one unit apart give touching bands.
                float[] bandPoints = {entry - 0.5f, 0.0f, entry + 0.5f, 0.0f};
                d.k(bandPoints);
                float min = Math.min(bandPoints[0], bandPoints[2]);
                float max = Math.max(bandPoints[0], bandPoints[2]);
                // The parity of the entry index picks the paint, so the first entry uses bandPaint
                // whatever its value.
                if (i % 2 == 0) {
                    canvas.drawRect(min, top, max, bottom, this.bandPaint);
                } else {
                    canvas.drawRect(min, top, max, bottom, this.baseBandPaint);
                }
            }
        }
    }
}
