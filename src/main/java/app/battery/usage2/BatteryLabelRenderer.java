/*
 * Draws the chart's grid band and the text labels for the "estimated" and "psmEstimated" data
 * sets. G0 looks up both sets in data. It takes each set's first entry when leftAligned is true
 * and its last entry otherwise, then passes that entry's x value to drawLabelAt. drawLabelAt maps
 * the x value and draws only when b.c accepts it. A null data, a missing or empty set, or an empty
 * label string each leave that label undrawn.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

public final class BatteryLabelRenderer extends a8.k_2 {
    public boolean leftAligned;
    /**
     * Stays empty until a caller assigns it, and while it is empty no estimate label is drawn.
     */
    public String estimateLabel = "";
    public String psmLabel = "";
    public u7.h data;
    public final Resources resources;
    public final Paint bandPaint;
    public final Paint labelPaint;

    public BatteryLabelRenderer(Context context, b8.i_2 chartViewport, t7.i_2 barChartData, b8.g_2 transformer) {
        super(chartViewport, barChartData, transformer);
        Resources resources = context.getResources();
        this.resources = resources;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(resources.getDimension(R.dimen.battery_graph_label_text_size));
        paint.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));
        this.labelPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(context.getColor(R.color.battery_graph_grid_band_base_color_theme));
        paint2.setStyle(Paint.Style.FILL);
        this.bandPaint = paint2;
    }

    @Override
    public final void H0(Canvas canvas) {
        // The band fills the rectangle b.b, and it is drawn only while x.a is true.
        if (!x.a) {
            return;
        }
        RectF rectF = this.b.b;
        canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, this.bandPaint);
    }

    @Override
    public final void G0(Canvas canvas, float f, b8.d_2 matrixTransform) {
        u7.h combinedData = this.data;
        if (combinedData != null) {
            u7.g_2 dataSetCollection = combinedData.j;
            if (dataSetCollection != null) {
                u.set(this.labelPaint);
                // Both labels share one y value: the bottom of b.b plus the label top-margin
                // dimension.
                float f2 = this.b.b.bottom + this.resources.getDimension(R.dimen.battery_graph_label_margin_top);
                u7.j_2 estimatedSet = (u7.j_2) dataSetCollection.e("estimated");
                Entry estimatedEntry = null;
                if (estimatedSet != null && !estimatedSet.o.isEmpty() && !this.estimateLabel.isEmpty()) {
                    // estimatedEntry remains null whenever no estimate label was drawn. In that
                    // case the PSM label below skips the overlap test.
                    estimatedEntry = estimatedSet.g(this.leftAligned ? 0 : estimatedSet.o.size() - 1);
                    drawLabelAt(estimatedEntry.a(), f2, canvas, matrixTransform, this.estimateLabel);
                }
                u7.j_2 psmSet = (u7.j_2) dataSetCollection.e("psmEstimated");
                if (psmSet != null && !psmSet.o.isEmpty() && !this.psmLabel.isEmpty()) {
                    Entry psmEntry = psmSet.g(this.leftAligned ? 0 : psmSet.o.size() - 1);
                    // Skip the PSM label when it would overlap the estimate label
                    if (estimatedEntry != null && Math.abs(Math.abs(psmEntry.a()) - Math.abs(estimatedEntry.a())) < 25.0f) {
                        return;
                    }
                    drawLabelAt(psmEntry.a(), f2, canvas, matrixTransform, this.psmLabel);
                }
            }
        }
    }

    public final void drawLabelAt(float x, float y, Canvas canvas, b8.d_2 matrixTransform, String str) {
        // The x value goes into a two-float point that d.k maps in place, and only the mapped x is
        // read afterward.
        float[] points = {x, 0.0f};
        this.d.k(points);
        float f = points[0];
        if (this.b.c(f)) {
            // The anchor's first value is 0 for left-aligned labels and 1 otherwise, paired with
            // matrixTransform.c. It is handed to b8.d_2.c once F0 has drawn the text.
            b8.d_2 anchor = b8.d_2.b(this.leftAligned ? 0.0f : 1.0f, matrixTransform.c);
            F0(f, y, canvas, anchor, str);
            b8.d_2.c(anchor);
        }
    }
}
