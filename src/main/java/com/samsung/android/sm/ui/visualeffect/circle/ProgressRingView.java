package com.samsung.android.sm.ui.visualeffect.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.samsung.android.lool.R;

/**
 * The progress ring of CircleContainer: a grey track and an arc of the progress (0 to 100) in the
 * status colour. An animated change moves the arc over 1000 ms; when it ends, message 1 goes to
 * the animation handler, if one is set.
 */
class ProgressRingView extends View {
    static final int MSG_ROUND_END = 1;
    private static final long PROGRESS_DURATION = 1000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int radius;
    private final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;
    private float fromProgress;
    private float toProgress;
    private boolean progressAnimEnded;
    private Handler animationHandler;

    ProgressRingView(Context context, int radius) {
        super(context);
        this.radius = radius;
        float thickness = context.getResources().getDimension(R.dimen.circle_ring_thickness);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(thickness);
        trackPaint.setColor(context.getColor(R.color.circle_bg_paint_color));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(thickness);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        progressAnimator.setDuration(PROGRESS_DURATION);
        progressAnimator.setInterpolator(new PathInterpolator(0.33f, 0f, 0.1f, 1f));
        progressAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            progress = fromProgress + (toProgress - fromProgress) * f;
            invalidate();
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
                progressAnimEnded = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressAnimEnded = true;
                if (!cancelled && animationHandler != null) {
                    animationHandler.sendEmptyMessage(MSG_ROUND_END);
                }
            }
        });
    }

    /** Moves the arc to percent in the colour; an alpha of -1 keeps the colour's own alpha. */
    void setProgress(int percent, int color, boolean animated, int alpha) {
        ringPaint.setColor(color);
        if (alpha >= 0) {
            ringPaint.setAlpha(alpha);
        }
        moveTo(percent, animated);
    }

    /** Moves the arc to percent while its colour turns from color to newColor. */
    void setProgress(int percent, int color, int newColor) {
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), color, newColor);
        colorAnimator.setDuration(PROGRESS_DURATION);
        colorAnimator.addUpdateListener(animation -> ringPaint.setColor((int) animation.getAnimatedValue()));
        colorAnimator.start();
        moveTo(percent, true);
    }

    void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    void setAnimationHandler(Handler handler) {
        animationHandler = handler;
    }

    void cancelAnimation() {
        progressAnimator.cancel();
    }

    /** The fraction of the running progress animation; 1 once it has ended, -1 if it never ran. */
    float getScoreAnimProgress() {
        if (progressAnimator.isStarted()) {
            return (float) progressAnimator.getAnimatedValue();
        }
        return progressAnimEnded ? 1.0f : -1.0f;
    }

    private void moveTo(int percent, boolean animated) {
        progressAnimator.cancel();
        if (animated) {
            fromProgress = progress;
            toProgress = percent;
            progressAnimator.start();
        } else {
            progress = percent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(radius > 0 ? radius : Math.min(cx, cy), Math.min(cx, cy)) - inset;
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        canvas.drawArc(arcBounds, -90, progress * 3.6f, false, ringPaint);
    }
}
