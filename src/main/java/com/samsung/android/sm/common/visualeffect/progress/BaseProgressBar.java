package com.samsung.android.sm.common.visualeffect.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.lool.R;

/**
 * A rounded track filled up to a progress level of 0 to 100: left to right, or bottom to top when
 * vertical. The fill is one colour or a gradient across the track; an outline stroke leaves that
 * much of the track showing around the fill.
 */
public class BaseProgressBar extends View {
    protected int mAnimType;
    protected boolean mIsVerticalProgress;
    protected float mMaxWidth;
    protected float mMaxHeight;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private float mOutlineStroke;
    private int[] mGradientColors;

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTrackPaint.setColor(context.getColor(R.color.round_corner_progress_bar_background_color));
        mProgressPaint.setColor(context.getColor(R.color.round_corner_progress_bar_state_excellent_color));
    }

    public void setProgress(int level) {
        setProgress((float) level);
    }

    /** Levels outside 0 to 100 are clamped. */
    public void setProgress(float level) {
        mProgress = Math.max(0f, Math.min(100f, level));
        invalidate();
    }

    public void setProgressColor(int color) {
        mGradientColors = null;
        mProgressPaint.setShader(null);
        mProgressPaint.setColor(color);
        invalidate();
    }

    /** Fewer than two colours fill with the single colour given, if any. */
    public void setGradientProgressColor(int[] colors) {
        if (colors.length < 2) {
            if (colors.length == 1) {
                setProgressColor(colors[0]);
            }
            return;
        }
        mGradientColors = colors;
        updateGradient();
        invalidate();
    }

    /** The track's fill colour, and the colour of its outline (drawn at the outline stroke width). */
    public void setBackgroundColor(int trackColor, int strokeColor) {
        mTrackPaint.setColor(trackColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setOutlineStroke(float width) {
        mOutlineStroke = width;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMaxWidth = w;
        mMaxHeight = h;
        updateGradient();
    }

    private void updateGradient() {
        if (mGradientColors == null || mMaxWidth <= 0f || mMaxHeight <= 0f) {
            return;
        }
        mProgressPaint.setShader(mIsVerticalProgress
                ? new LinearGradient(0f, mMaxHeight, 0f, 0f, mGradientColors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0f, 0f, mMaxWidth, 0f, mGradientColors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0f || height <= 0f) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        mRect.set(0f, 0f, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mStrokePaint.getStyle() == Paint.Style.STROKE && mOutlineStroke > 0f) {
            mStrokePaint.setStrokeWidth(mOutlineStroke);
            float half = mOutlineStroke / 2f;
            mRect.set(half, half, width - half, height - half);
            canvas.drawRoundRect(mRect, radius - half, radius - half, mStrokePaint);
            mRect.set(0f, 0f, width, height);
        }
        if (mProgress <= 0f) {
            return;
        }
        float s = mOutlineStroke;
        if (mIsVerticalProgress) {
            float top = height - s - (height - 2f * s) * mProgress / 100f;
            mRect.set(s, top, width - s, height - s);
        } else {
            mRect.set(s, s, s + (width - 2f * s) * mProgress / 100f, height - s);
        }
        float fillRadius = Math.max(0f, radius - s);
        canvas.drawRoundRect(mRect, fillRadius, fillRadius, mProgressPaint);
    }
}
