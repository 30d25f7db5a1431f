/*
 * Renders the jalviBex data set as a hatched area and marks each such area with a rounded bar
 * above it. M0 draws the stripes chunk by chunk with bgPaint and records the pixel span of the
 * whole data set in segments. E0 later turns each recorded span into a bar drawn with fillPaint,
 * shrinking the bar when it is narrow and near highlightValue. D0 empties segments before calling
 * super.D0, so spans recorded by earlier calls are dropped.
 */
package app.battery.usage2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Datasets labelled jalviBex are drawn as a striped area, and their span is recorded. E0
 * then draws a rounded bar with a check mark above each recorded span. Other datasets use the
 * default drawing.
 */
public final class ProtectBatteryRenderer extends a8.i_2 {
    public final Context context;
    public final Paint fillPaint;
    public final Paint bgPaint;
    public final ArrayList<ProtectBatterySegment> segments = new ArrayList<>();
    /**
     * NaN means no highlight; in that case every segment that passes the width check gets the full
     * bar with a check mark.
     */
    public float highlightValue = Float.NaN;

    public ProtectBatteryRenderer(Context context, CombinedChart chart, ChartAnimator animator, b8.i_2 viewport) {
        super(chart, animator, viewport);
        this.context = context;

        // Paint for the diagonal hatching of the protected area
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setColor(context.getColor(R.color.battery_history_graph_protect_battery_bg_color));

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(context.getColor(R.color.battery_history_graph_protect_battery_color));
    }

    @Override
    public final void D0(Canvas canvas) {
        segments.clear();
        super.D0(canvas);
    }

    @Override
    public final void E0(Canvas canvas) {
        J0(canvas);

        for (ProtectBatterySegment segment : segments) {
            float segmentWidth = segment.width;
            float left = segment.left;
            float right = segment.right;

            // width is the span in entry x units, not pixels, so a segment whose first and last x
            // differ by less than 2 gets no bar at all.
            if (segmentWidth < 2f) continue;

            float rectWidth = right - left;

            float rectH;
            float rectRadius;

            // The pixel width rectWidth is compared with b8.h.c(35) to decide whether the bar
            // counts as narrow.
            final float minSegmentWidth = b8.h.c(35);

            if (!Float.isNaN(highlightValue)) {
                // value holds the x of the segment's last entry, so any highlight within 2 x units
                // of that end counts as inside. For example, value 10 matches highlightValue 8
                // through 12.
                boolean isInHighlightedSegment = Math.abs(segment.value - highlightValue) <= 2;
                boolean showCheckMark = true;

                // A narrow highlighted segment gets a thin bar without the check mark
                if (rectWidth < minSegmentWidth && isInHighlightedSegment) {
                    showCheckMark = false;
                    rectH = b8.h.c(4);
                    rectRadius = b8.h.c(4);
                } else {
                    rectH = b8.h.c(22);
                    rectRadius = b8.h.c(12);
                }

                RectF rect = new RectF(left, this.b.b.top - rectH, right, this.b.b.top);
                Path path = new Path();
                // The radii array rounds only the top-left and top-right corners, so the bottom
                // edge at b.b.top stays square.
                path.addRoundRect(rect, new float[]{rectRadius, rectRadius, rectRadius, rectRadius, 0, 0, 0, 0}, Path.Direction.CW);
                canvas.drawPath(path, fillPaint);

                // Draw the check mark in the center of the bar
                if (showCheckMark) {
                    // A null drawable skips only the icon, because the bar has already been drawn.
                    Drawable checkDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_protect_battery_shield_check_mark);
                    if (checkDrawable != null) {
                        float checkSize = b8.h.c(14);
                        // The icon is centred in the bar. With left 100, right 160 and a checkSize
                        // of 14, checkX is 100 + (60 - 14) / 2 = 123, and checkY likewise sits
                        // (rectH - 14) / 2 below the bar's top.
                        float checkX = left + ((right - left) - checkSize) / 2f;
                        float checkY = (this.b.b.top - rectH) + (rectH - checkSize) / 2f;
                        checkDrawable.setBounds((int) checkX, (int) checkY, (int) (checkX + checkSize), (int) (checkY + checkSize));
                        checkDrawable.draw(canvas);
                    }
                }
            } else {
                // Draw the bar above the content area
                rectH = b8.h.c(22);
                rectRadius = b8.h.c(12);

                RectF rect = new RectF(left, this.b.b.top - rectH, right, this.b.b.top);
                Path path = new Path();
                path.addRoundRect(rect, new float[]{rectRadius, rectRadius, rectRadius, rectRadius, 0, 0, 0, 0}, Path.Direction.CW);
                canvas.drawPath(path, fillPaint);

                // Draw the check mark in the center of the bar
                Drawable checkDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_protect_battery_shield_check_mark);
                if (checkDrawable != null) {
                    float checkSize = b8.h.c(14);
                    float checkX = left + ((right - left) - checkSize) / 2f;
                    float checkY = (this.b.b.top - rectH) + (rectH - checkSize) / 2f;
                    checkDrawable.setBounds((int) checkX, (int) checkY, (int) (checkX + checkSize), (int) (checkY + checkSize));
                    checkDrawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public final void M0(Canvas canvas, u7.j_2 dataSet, b8.g_2 trans, a8.c_2 bounds) {
        String label = dataSet.c;
        // entries.size() decides both whether a segment is recorded and which entry is treated as
        // the last one.
        List entries = dataSet.o;
        if (label != null && label.equalsIgnoreCase("jalviBex")) {
            // Draw diagonal stripe pattern, in chunks of at most 128 entries
            int firstIndex = bounds.b;
            int lastIndex = bounds.d + firstIndex;
            int index = 0;
            int from;
            int largestVisibleEntryIndex;
            do {
                from = index * 128 + firstIndex;
                // Consecutive chunks share their boundary entry. For b = 10 and d = 300 the chunks
                // are 10..138, 138..266 and 266..310; then from = 394 passes 310 and the loop
                // ends.
                largestVisibleEntryIndex = Math.min(from + 128, lastIndex);

                // Build the filled path of this chunk
                if (from <= largestVisibleEntryIndex) {
                    final float fillPosition = dataSet.H.o(x, dataSet);
                    float phaseY = c.getPhaseY();
                    // F is reused across chunks and reset here so that no earlier outline remains
                    // in it.
                    Path filled = F;
                    filled.reset();

                    final Entry entry = dataSet.g(from);

                    filled.moveTo(entry.a(), fillPosition);
                    // The outline runs from fillPosition up to the first entry, through every
                    // entry scaled by c.getPhaseY(), and back down to fillPosition, enclosing the
                    // area under the line.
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
                    filled.computeBounds(filledBounds, true); // true for exact bounds

                    float strip = b8.h.c(1.5f);
                    float space = b8.h.c(3f);

                    float inset = -(strip + space);
                    // The bounds grow by strip + space on each side so the stripes reach past the
                    // clipped edges.
                    filledBounds.inset(inset, inset);

                    int save = canvas.save();
                    canvas.clipPath(filled);

                    float stripWidth = strip;
                    float gap = space;
                    float period = stripWidth + gap;

                    // Sweeping x from -diagonal to width + diagonal moves each stripe's top edge
                    // across the whole widened bounds. The bottom edge trails by the bounds
                    // height, which gives 45-degree stripes that the clip trims to the area.
                    float diagonal = (float) Math.sqrt(filledBounds.height() * filledBounds.height() + filledBounds.width() * filledBounds.width());

                    // Draw slanted stripes across the clipped area
                    for (float x = -diagonal; x < filledBounds.width() + diagonal; x += period) {
                        float xTopRight = filledBounds.right - x;
                        float yTopRight = filledBounds.top;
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

                        canvas.drawPath(stripePath, bgPaint);
                    }

                    // restoreToCount drops the clip, so the next chunk and later drawing are not
                    // confined to this path.
                    canvas.restoreToCount(save);
                }
                index++;
            } while (from <= largestVisibleEntryIndex);

            // Record the pixel range from the first to the last entry for the bar drawn in E0()
            if (entries.size() >= 2) {
                Entry firstEntry = dataSet.g(0);
                Entry lastEntry = dataSet.g(entries.size() - 1);
                float segmentWidth = Math.abs(lastEntry.a() - firstEntry.a());

                float[] pixels = {firstEntry.a(), 0f, lastEntry.a(), 0f};
                // pixels holds two x, y pairs: the first and last entry x, each with y set to 0.
                // After trans.k only the x slots are read.
                trans.k(pixels);

                // pixels[0] and pixels[2] are ordered into left and right
                float left = Math.min(pixels[0], pixels[2]);
                float right = Math.max(pixels[0], pixels[2]);

                ProtectBatterySegment segment = new ProtectBatterySegment();
                segment.left = left;
                segment.right = right;
                segment.width = segmentWidth;
                // value keeps the last entry's x in data units; E0 compares it with highlightValue
                // using a tolerance of 2.
                segment.value = lastEntry.a();

                segments.add(segment);
            }
        } else {
            // Every other data set, and any data set with a null label, goes to super.M0
            // unchanged.
            super.M0(canvas, dataSet, trans, bounds);
        }
    }

}
