/*
 * Draws the data set labelled lastWeekDailyUsage (the label match ignores case) as a hatched area;
 * every other data set goes through super.M0. The visible entry range is split into chunks, and
 * each chunk's outline becomes a closed path. The canvas is clipped to that path, and slanted
 * stripes are painted across its bounds with the last-week paint.
 */
package app.battery.usage2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

public final class LastWeekUsageRenderer extends a8.i_2 {
    public final Paint paint;

    public LastWeekUsageRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewport) {
        super(chart, animator, viewport);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.daily_usage_graph_last_week_bg_color_theme));
    }

    @Override
    public final void M0(Canvas canvas, u7.j_2 dataSet, b8.g_2 trans, a8.c_2 bounds) {
        String label = dataSet.c;
        if (label != null && label.equalsIgnoreCase("lastWeekDailyUsage")) {
            // Draw diagonal stripe pattern, in chunks of at most 128 entries
            int firstIndex = bounds.b;
            int lastIndex = bounds.d + firstIndex;
            int index = 0;
            int from;
            int largestVisibleEntryIndex;
            do {
                from = index * 128 + firstIndex;
                // Consecutive chunks share their end entry, so adjacent fills join. For example,
                // with b = 0 and d = 200, chunk 0 covers 0..128 and chunk 1 covers 128..200; then
                // from = 256 exceeds 200 and the loop stops. With d = 0 a single one-entry chunk
                // is drawn.
                largestVisibleEntryIndex = Math.min(from + 128, lastIndex);

                // Build the filled path of this chunk
                if (from <= largestVisibleEntryIndex) {
                    final float fillPosition = dataSet.H.o(x, dataSet);
                    float phaseY = c.getPhaseY();
                    Path filled = F;
                    // F is a shared path, so it is reset for each chunk to keep earlier chunks
                    // from accumulating in it.
                    filled.reset();

                    final Entry entry = dataSet.g(from);

                    // The outline goes from fillPosition up to the first entry, follows each
                    // entry's y scaled by c.getPhaseY(), and returns to fillPosition at the last
                    // entry. The path therefore encloses the area between the line and
                    // fillPosition.
                    filled.moveTo(entry.a(), fillPosition);
                    filled.lineTo(entry.a(), entry.b() * phaseY);

                    // trace the line through the entries
                    for (int x = from + 1; x <= largestVisibleEntryIndex; x++) {
                        final Entry e = dataSet.g(x);

                        filled.lineTo(e.a(), e.b() * phaseY);
                    }

                    // close up
                    filled.lineTo(dataSet.g(largestVisibleEntryIndex).a(), fillPosition);
                    filled.close();

                    trans.h(filled);

                    RectF filledBounds = new RectF();
                    // trans.h is applied before the bounds are measured, so the bounds match the
                    // same path that is later used as the clip.
                    filled.computeBounds(filledBounds, true); // true for exact bounds

                    float strip = b8.h.c(1.5f);
                    float space = b8.h.c(3f);

                    float inset = -(strip + space);
                    // A negative inset grows the bounds by strip + space on every side, so stripes
                    // run past the edges of the clip.
                    filledBounds.inset(inset, inset);


                    int save = canvas.save();
                    canvas.clipPath(filled);

                    float stripWidth = strip;
                    float gap = space;
                    float period = stripWidth + gap;

                    // x runs from -diagonal to width + diagonal, which moves each stripe's top
                    // edge from right + diagonal to left - diagonal. Because diagonal is at least
                    // the height, the stripes cover the whole bounds, and the clip trims the
                    // excess.
                    float diagonal = (float) Math.sqrt(filledBounds.height() * filledBounds.height() + filledBounds.width() * filledBounds.width());

                    // Draw slanted stripes across the clipped area
                    for (float x = -diagonal; x < filledBounds.width() + diagonal; x += period) {
                        float xTopRight = filledBounds.right - x;
                        float yTopRight = filledBounds.top;
                        // The bottom corners are shifted left by the bounds height, so each stripe
                        // is a parallelogram slanted at 45 degrees and stripWidth wide
                        // horizontally.
                        float xBottomRight = xTopRight - filledBounds.height();
                        float yBottomRight = filledBounds.bottom;

                        float xTopLeft = xTopRight - stripWidth;
                        float yTopLeft = yTopRight;
                        float xBottomLeft = xBottomRight - stripWidth;
                        float yBottomLeft = yBottomRight;
                        Path stripePath = new Path();
                        stripePath.moveTo(xTopRight, yTopRight);
                        stripePath.lineTo(xTopLeft, yTopLeft);
                        stripePath.lineTo(xBottomLeft, yBottomLeft);
                        stripePath.lineTo(xBottomRight, yBottomRight);
                        stripePath.close();

                        canvas.drawPath(stripePath, paint);
                    }

                    // Restoring the save count removes the clip, so later drawing is not confined
                    // to this chunk's path.
                    canvas.restoreToCount(save);
                }
                index++;
            } while (from <= largestVisibleEntryIndex);
        } else {
            super.M0(canvas, dataSet, trans, bounds);
        }
    }
}
