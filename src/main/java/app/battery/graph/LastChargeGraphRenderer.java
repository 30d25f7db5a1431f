/*
 * Draws extra x-axis content for the last charge graph: a filled band rectangle over the handler's
 * content bounds, and text labels under the end entries of the "estimated" and "psmEstimated" data
 * sets. Each label's x value is transformed to pixels and drawn only when the handler check on
 * that pixel passes. The label is anchored by isReversed. The owner sets highlightData and both
 * label strings before drawing; an empty string suppresses its label.
 */
package app.battery.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

import java.util.List;

/**
 * LastChargeGraphRenderer: Custom axis labels for Last Charge Graph.
 */
public final class LastChargeGraphRenderer extends a8.k_2 {

    public final Paint bandPaint;
    public final Paint labelPaint;
    public u7.h highlightData;

    public String estimatedLabel = "";
    public String psmLabel = "";

    public final Resources resources;
    public boolean isReversed;

    public LastChargeGraphRenderer(Context context, b8.i_2 handler, t7.i_2 axis, b8.g_2 transformer) {
        super(handler, axis, transformer);
        this.resources = context.getResources();

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.labelPaint = new Paint(1);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setTextSize(this.resources.getDimension(R.dimen.battery_graph_label_text_size));
        this.labelPaint.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        this.labelPaint.setFakeBoldText(false);
        // Weight 400 is the normal text weight, non-italic, applied to the named family.
        this.labelPaint.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));

        this.bandPaint = new Paint(1);
        this.bandPaint.setColor(context.getColor(R.color.battery_graph_grid_band_base_color_theme));
        this.bandPaint.setStyle(Paint.Style.FILL);

    }

    public final void drawLabelAt(float xValue, float labelY, Canvas canvas, b8.d_2 anchor, String str) {
        // Only the converted x pixel is used; the label's vertical position comes from labelY.
        float[] points = new float[2];
        points[0] = xValue;
        points[1] = 0.0f;
        this.d.j(points);
        if (this.b.c(points[0])) {
            // The horizontal anchor is 0 when reversed and 1 otherwise, while the vertical anchor
            // is copied from the caller's anchor.
            b8.d_2 offset = b8.d_2.b(this.isReversed ? 0.0f : 1.0f, anchor.c);
            F0(points[0], labelY, canvas, offset, str);
            b8.d_2.c(offset);
        }
    }

    @Override
    public final void H0(Canvas canvas) {
        if (x.a) {
            RectF rect = this.b.b;
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, this.bandPaint);
        }
    }

    @Override
    public final void G0(Canvas canvas, float pos, b8.d_2 anchor) {
        if (this.highlightData != null) {
            u7.h combinedData = this.highlightData;
            u7.g_2 combined = combinedData.j;
            if (combined != null) {
                u.set(this.labelPaint);
                // Labels sit below the bottom of the content rectangle by a margin read from
                // resources.
                float labelY = this.b.b.bottom + this.resources.getDimension(R.dimen.battery_graph_label_margin_top);
                u7.d_2 estimatedDataSet = (u7.j_2) combined.e("estimated");
                Entry lastEstimated = null;
                if (estimatedDataSet != null) {
                    int index = 0;
                    List<?> entries = estimatedDataSet.o;
                    // A data set with no entries, or an empty label string, draws nothing for that
                    // series and leaves lastEstimated null.
                    if (entries.size() > 0 && !this.estimatedLabel.isEmpty()) {
                        // The first entry is labelled when reversed and the last entry otherwise;
                        // the psm series below follows the same rule.
                        if (this.isReversed) {
                            index = 0;
                        } else {
                            index = entries.size() - 1;
                        }
                        lastEstimated = estimatedDataSet.g(index);
                        drawLabelAt(lastEstimated.a(), labelY, canvas, anchor, this.estimatedLabel);
                    }
                }
                u7.d_2 psmDataSet = (u7.j_2) combined.e("psmEstimated");
                if (psmDataSet != null) {
                    List<?> psmEntries = psmDataSet.o;
                    if (psmEntries.size() > 0 && !this.psmLabel.isEmpty()) {
                        int index;
                        if (!this.isReversed) {
                            index = psmEntries.size() - 1;
                        } else {
                            index = 0;
                        }
                        Entry psmEntry = psmDataSet.g(index);
                        // When the estimated label was drawn and the two entries' absolute x
                        // values differ by under 25, the psm label is skipped; e.g. 300 and 310
                        // keep only the estimated label, while 300 and 340 draw both.
                        if (lastEstimated != null && Math.abs(Math.abs(psmEntry.a()) - Math.abs(lastEstimated.a())) < 25.0f) {
                            return;
                        }
                        drawLabelAt(psmEntry.a(), labelY, canvas, anchor, this.psmLabel);
                    }
                }
            }
        }
    }

}
