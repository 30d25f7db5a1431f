package com.samsung.android.sm.common.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.lool.R;

/**
 * A bar with rounded ends that fills from its start by a progress of 0 to 100: the background
 * color over the whole bar, the progress color over the filled part (left to right, right to left
 * when reversed, or bottom to top when vertical).
 */
public class BaseProgressBar extends View {
    public boolean isVertical;
    private boolean reverse;
    public float viewWidth;
    public float viewHeight;
    private float progress;
    private float radius;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(context.getColor(R.color.round_corner_progress_bar_background_color));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(context.getColor(R.color.round_corner_progress_bar_state_excellent_color));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(new RectF(0f, 0f, viewWidth, viewHeight), radius, radius, backgroundPaint);
        if (progress <= 0f) {
            return;
        }
        RectF filled = isVertical
                ? new RectF(0f, viewHeight - viewHeight * progress / 100f, viewWidth, viewHeight)
                : reverse ? new RectF(viewWidth - viewWidth * progress / 100f, 0f, viewWidth, viewHeight)
                : new RectF(0f, 0f, viewWidth * progress / 100f, viewHeight);
        canvas.drawRoundRect(filled, radius, radius, progressPaint);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Values outside 0..100 are held at the nearer end. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /** Fills from the end (right to left), as for a right-to-left layout. */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /** The color of the unfilled bar. */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }
}
