/*
 * Draws one vertical value axis of a chart onto a Canvas: its labels, its edge line, horizontal
 * grid lines, and limit lines with optional labels, all placed against viewport.contentRect.
 * computeLabelPositions copies the axis entries from the t7.j_2 settings into the odd slots of a
 * reusable float array and hands that array to d.k. Label and grid drawing both read their y
 * values from that array. Each render method checks its own enable flags first. Grid and limit
 * drawing wrap their work in save and restoreToCount, so the widened clip does not stay on the
 * canvas.
 */
package chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;


public class AxisRenderer extends a8.l_2 {
    /**
     * Reused by renderGridLines for every line and reset after each draw, so drawing allocates no
     * new path.
     */
    public final Path linePath = new Path();
    public final RectF clipBounds = new RectF();
    public final t7.j_2 axisSettings;
    /**
     * Reused between calls and replaced only when the entry count changes.
     */
    public float[] positions = new float[2];

    public AxisRenderer(b8.i_2 viewport, t7.j_2 axis, b8.g_2 transformer) {
        super(viewport, axis, transformer);
        new Path();
        new RectF();
        this.axisSettings = axis;

        // Paint u is given its colour and text size only when a viewport is passed.
        if (viewport != null) {
            u.setColor(Color.BLACK);
            u.setTextSize(b8.h.c(10.0f));

            Paint zeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            zeroLinePaint.setColor(Color.GRAY);
            zeroLinePaint.setStrokeWidth(1.0f);
            zeroLinePaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Draws the labels that are associated to the base line of the axis.
     */
    public void drawLabelText(Canvas c, float x, float[] labelPositions, float yOffset) {

        // labelPositions[0, 2, 4,...] = x
        // labelPositions[1, 3, 5, ...] = y

        int from = axisSettings.includeFirst ? 0 : 1;
        // Chooses the index range; for example entryCount 5 with includeFirst and includeLast both
        // false draws labels 1, 2 and 3 only.
        int to = axisSettings.includeLast ? axisSettings.entryCount : axisSettings.entryCount - 1;

        for (int i = from; i < to; i++) {

            // Every label shares the column x; only the y slot of each pair is read, shifted by
            // yOffset, so labelPositions must hold at least 2 * to values.
            float y = labelPositions[i * 2 + 1] + yOffset;

            String text = axisSettings.getLabel(i);
            c.drawText(text, x, y, u);
        }
    }

    /**
     * Fills the y values of the label positions from the axis entries and
     * transforms them into pixels.
     */
    public final float[] computeLabelPositions() {

        int n = axisSettings.entryCount;

        // Make sure we have the correct number of reference values
        if (positions.length != n * 2) {
            // A fresh array starts with every slot at 0; a same-size array is reused and keeps
            // whatever its x slots held.
            positions = new float[n * 2];
        }

        float[] positions = this.positions;

        // For example entryCount 3 gives six slots, and entries[0], entries[1] and entries[2] are
        // written to slots 1, 3 and 5.
        for (int i = 0; i < positions.length; i += 2) {
            // Only the y values are filled, the x values are not needed here
            positions[i + 1] = axisSettings.entries[i / 2];
        }

        // The same array object is returned after d.k, so callers read the field's contents, which
        // the next call overwrites.
        d.k(positions);

        return positions;
    }

    public final void renderAxisLabels(Canvas c) {
        b8.i_2 viewport = b;
        // Labels are drawn only when both the a and r flags are set.
        if (!axisSettings.a || !axisSettings.r)
            return;

        float[] positions = computeLabelPositions();
        Paint paint = u;

        paint.setTypeface(null);
        paint.setTextSize(axisSettings.textSize);
        paint.setColor(axisSettings.textColor);

        float labelPadding = axisSettings.labelPadding;
        // Every label is shifted by 0.4 of the height of "A" plus labelVerticalOffset; a height of
        // 10 gives 4 plus the offset.
        float labelCenterOffset = b8.h.calcTextHeight(paint, "A") / 2.5f;
        float labelLinePadding = labelCenterOffset + axisSettings.labelVerticalOffset;

        // Side 0 anchors labels to contentRect.left and any other side to contentRect.right.
        // labelSide 1 puts the text outside the content area, aligned so it grows away from the
        // edge; any other value puts it inside.
        float xPosition;

        // position 1: axis on the left side; labelSide 1: labels outside the chart
        if (axisSettings.side == 0) {
            if (axisSettings.labelSide == 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
                xPosition = viewport.contentRect.left - labelPadding;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                xPosition = viewport.contentRect.left + labelPadding;
            }
        } else {
            if (axisSettings.labelSide == 1) {
                paint.setTextAlign(Paint.Align.LEFT);
                xPosition = viewport.contentRect.right + labelPadding;
            } else {
                paint.setTextAlign(Paint.Align.RIGHT);
                xPosition = viewport.contentRect.right - labelPadding;
            }
        }

        drawLabelText(c, xPosition, positions, labelLinePadding);
    }

    /**
     * Draws the axis line that runs through the axis value.
     */
    public final void drawAxisLine(Canvas c) {
        b8.i_2 viewport = b;
        // Requires both a and q; the line is vertical and spans contentRect from top to bottom, at
        // its left edge for side 0 and at its right edge otherwise.
        if (!axisSettings.a || !axisSettings.q)
            return;

        int color = axisSettings.axisLineColor;
        axisPaint.setColor(color);
        axisPaint.setStrokeWidth(axisSettings.axisLineWidth);

        if (axisSettings.side == 0) {
            c.drawLine(viewport.contentRect.left, viewport.contentRect.top, viewport.contentRect.left, viewport.contentRect.bottom, axisPaint);
        } else {
            c.drawLine(viewport.contentRect.right, viewport.contentRect.top, viewport.contentRect.right, viewport.contentRect.bottom, axisPaint);
        }
    }

    /**
     * Draws the grid lines belonging to the axis.
     */
    public void renderGridLines(Canvas c) {
        b8.i_2 viewport = b;
        // Requires both a and p.
        if (!axisSettings.a || !axisSettings.p)
            return;

        // The clip is widened by gridLineWidth above and below contentRect so lines at the top and
        // bottom edges are not cut; restoreToCount at the end removes it.
        int clipRestoreCount = c.save();
        clipBounds.set(viewport.contentRect);
        clipBounds.inset(0, -axis.gridLineWidth);
        c.clipRect(clipBounds);


        float[] positions = computeLabelPositions();

        int color = axisSettings.gridColor;


        grid.setColor(color);
        grid.setStrokeWidth(axisSettings.gridLineWidth);
        grid.setPathEffect(null);

        final Path gridLinePath = linePath;
        gridLinePath.reset();

        // Draws one horizontal line per entry across the full content width at that entry's y;
        // resetting after each draw keeps earlier lines out of the path.
        for (int i = 0; i < positions.length; i += 2) {
            gridLinePath.moveTo(viewport.contentRect.left, positions[i + 1]);
            gridLinePath.lineTo(viewport.contentRect.right, positions[i + 1]);
            c.drawPath(gridLinePath, grid);
            gridLinePath.reset();
        }

        c.restoreToCount(clipRestoreCount);
    }

    /**
     * Scratch objects for renderLimitLines, reused for every limit line.
     */
    public final float[] gridPoints = new float[2];
    public final Path gridPath = new Path();
    public final RectF gridClipBounds = new RectF();

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    public void renderLimitLines(Canvas c) {
        b8.i_2 viewport = b;
        ArrayList<t7.g_2> limitLines = axisSettings.limitLines;

        // A null or empty list draws nothing and leaves the canvas untouched.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = gridPoints;
        // pts[0] is set to 0 once here and is not read afterwards.
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = gridPath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            t7.g_2 l = limitLines.get(i);

            if (!l.enabled)
                continue;

            // Each enabled line gets its own save and a clip widened by its lineWidth; the clip is
            // restored at the end of the iteration, so the next line starts from the original
            // clip.
            int clipRestoreCount = c.save();
            gridClipBounds.set(viewport.contentRect);
            gridClipBounds.inset(0, -l.lineWidth);
            c.clipRect(gridClipBounds);

            // Restyling the paint as a stroke on every iteration undoes the label settings left by
            // the previous line.
            final Paint limitPaint = this.limit;
            limitPaint.setStyle(Paint.Style.STROKE);
            limitPaint.setColor(l.lineColor);
            limitPaint.setStrokeWidth(l.lineWidth);
            limitPaint.setPathEffect(l.k);

            // The limit value goes into the y slot and is passed through d.k; pts[1] is then used
            // as the line's y.
            pts[1] = l.limit;

            d.k(pts);

            limitLinePath.moveTo(viewport.contentRect.left, pts[1]);
            limitLinePath.lineTo(viewport.contentRect.right, pts[1]);

            c.drawPath(limitLinePath, limitPaint);

            limitLinePath.reset();

            String label = l.label;

            // draw the label only when there is one
            if (label != null && !label.equals("")) {

                limitPaint.setStyle(l.labelPaintStyle);
                limitPaint.setPathEffect(null);
                limitPaint.setColor(l.labelColor);
                limitPaint.setTypeface(null);
                limitPaint.setStrokeWidth(0.5f);
                limitPaint.setTextSize(l.labelTextSize);

                float labelLineHeight = b8.h.calcTextHeight(limitPaint, label);
                float xOffset = b8.h.c(4.0f) + l.labelOffsetX;
                // Positions 3 and 1 place the baseline at pts[1] - yOffset + labelLineHeight,
                // which is lineWidth + labelOffsetY above the line; the others put it yOffset
                // below. For example, lineWidth 2, text height 12 and labelOffsetY 0 on a line at
                // y 300 give a baseline of 298 above or 314 below.
                float yOffset = l.lineWidth + labelLineHeight + l.labelOffsetY;

                // label position: 3 right top, 4 right bottom, 1 left top, otherwise left bottom
                if (l.labelPosition == 3) {
                    limitPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewport.contentRect.right - xOffset, pts[1] - yOffset
                            + labelLineHeight, limitPaint);
                } else if (l.labelPosition == 4) {
                    limitPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewport.contentRect.right - xOffset, pts[1] + yOffset, limitPaint);
                } else if (l.labelPosition == 1) {
                    limitPaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewport.contentRect.left + xOffset, pts[1] - yOffset
                            + labelLineHeight, limitPaint);
                } else {
                    limitPaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewport.contentRect.left + xOffset, pts[1] + yOffset, limitPaint);
                }

            }

            c.restoreToCount(clipRestoreCount);
        }
    }

}
