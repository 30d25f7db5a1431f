/*
 * Clips a RoundedCornerRecyclerView's children to a rounded rectangle between its horizontal
 * paddings and paints the area outside it with the rounded-corner color. updateClipPath rebuilds
 * the shared clipPath only when the size, padding edges or cornerMode differ from the cached last*
 * values, so dispatchDraw can call it on every frame; onSizeChanged calls it too. cornerMode is a
 * bit mask: bits 1 or 2 round the top corners, bits 4 or 8 round the bottom ones, and 0 turns
 * clipping off.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.samsung.android.lool.R;

import java.util.Arrays;

import app.ui.widget.RoundedCornerUtils;

import attrs.StyleableIds;

public class ClipRoundedCornerRecyclerView extends RoundedCornerRecyclerView {
    public final Paint clipPaint;
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    public final float[] cornerRadii = new float[8];
    /**
     * Read from attribute index 0 in the constructor; the default 0 leaves the view drawn
     * unclipped.
     */
    public int cornerMode = 0;
    public final float cornerRadius;

    /**
     * These start values (-1 sizes, NaN edges set in the constructor, MIN_VALUE mode) never match
     * a real state, so the first updateClipPath call always rebuilds.
     */
    public float lastEnd;
    public float lastStart;
    public int lastWidth = -1;
    public int lastHeight = -1;
    public int lastCornerMode = Integer.MIN_VALUE;

    public ClipRoundedCornerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.lastStart = Float.NaN;
        this.lastEnd = Float.NaN;
        this.cornerRadius = this.getResources().getDimensionPixelSize(R.dimen.sesl_rounded_corner_radius);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableIds.ClipRoundedCornerRecyclerView);
        this.cornerMode = typedArray.getInt(0, 0);
        typedArray.recycle();
        this.clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPaint.setStyle(Paint.Style.FILL);
        this.clipPaint.setColor(RoundedCornerUtils.getRoundedCornerColor(this.getContext()));
        this.updateClipPath();
    }

    public final void updateClipPath() {
        int width = this.getWidth();
        int height = this.getHeight();
        // A positive paddingStartPx, recorded by the parent's setHorizontalPadding, wins over the
        // plain left padding, and its initial -1 falls back to it. Example: width 1080 and
        // paddingEndPx 48 give end 1032.
        float start = (this.paddingStartPx > 0) ? this.paddingStartPx : this.getPaddingLeft();
        float end = width - ((this.paddingEndPx > 0) ? this.paddingEndPx : this.getPaddingRight());
        if (width != this.lastWidth || height != this.lastHeight || Float.compare(start, this.lastStart) != 0 || Float.compare(end, this.lastEnd) != 0 || cornerMode != lastCornerMode) {
            this.lastWidth = width;
            this.lastHeight = height;
            this.lastStart = start;
            this.lastEnd = end;
            this.lastCornerMode = this.cornerMode;

            Path path = this.clipPath;
            path.reset();
            // The cache is stored before this return, so an empty or unclipped state is not
            // rebuilt until something changes.
            if (width <= 0 || height <= 0 || cornerMode == 0) {
                return;
            }

            RectF rectF = this.clipRect;
            rectF.set(start, 0f, end, (float) height);
            // addRoundRect reads eight values as x/y radius pairs for top-left, top-right,
            // bottom-right and bottom-left. Example: mode 4 leaves indices 0-3 at 0 and rounds
            // only the bottom corners.
            float[] cornerRadii = this.cornerRadii;
            Arrays.fill(cornerRadii, 0f);
            int mode = cornerMode;
            float radius = this.cornerRadius;
            if ((mode & 3) != 0) {
                cornerRadii[0] = radius;
                cornerRadii[1] = radius;
                cornerRadii[2] = radius;
                cornerRadii[3] = radius;
            }
            if ((mode & 0xc) != 0) {
                cornerRadii[4] = radius;
                cornerRadii[5] = radius;
                cornerRadii[6] = radius;
                cornerRadii[7] = radius;
            }

            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            path.close();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.updateClipPath();
        if (this.cornerMode == 0 || this.clipPath.isEmpty()) {
            super.dispatchDraw(canvas);
            return;
        }
        // First pass: paint everything outside the path with clipPaint, then restore so the next
        // clip starts from the full canvas.
        int save = canvas.save();
        canvas.clipOutPath(this.clipPath);
        canvas.drawRect(0f, 0f, (float) this.getWidth(), (float) this.getHeight(), this.clipPaint);
        canvas.restoreToCount(save);
        // Second pass: clip to the path so children cannot draw past the rounded edges.
        int saveLayer = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveLayer);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateClipPath();
    }
}
