/*
 * Draws an animated highlight bar on top of a base progress bar and runs three timed animations: a
 * search sweep, a progress fill and a fade-out. startSearchAnimation enters state 1 and calls
 * searchAnimation, or defers that call to onMeasure while the inherited viewHeight is not yet
 * positive. Each start method builds a ValueAnimator whose update and end listeners receive this
 * view. animState, barX and alpha are shared by those listeners and onDraw, which paints the bar
 * only in state 1, and state changes are reported to the registered ProgressAnimListener.
 */
package com.samsung.android.sm.storage.progress;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.progress.BaseProgressBar;
import com.samsung.android.sm.common.progress.ProgressAnimListener;
import com.samsung.android.sm.view.ThemeUtil;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

public class ProgressBar extends BaseProgressBar {
    // 0: idle, 1: search bar sweeping, 2: progress filling or fading out
    private int animState;
    /**
     * Bar thickness from a dimension resource; it is also the top and bottom inset of the drawn
     * bar and the unit for the sweep margins.
     */
    private float barWidth;
    private float barRadius;
    private Paint paint;
    /**
     * When true, searchAnimation runs the sweep from the far end back toward the start.
     */
    boolean reverse = false;
    /**
     * Left edge of the bar in pixels, read by onDraw.
     */
    float barX = 0.0f;
    /**
     * Paint opacity from 0 to 255; searchAnimation resets it to 255 and startProgressAnim to 0.
     */
    int alpha = 255;
    private ProgressAnimListener progressAnimListener;
    private ValueAnimator barAnimator;
    /**
     * Set when a search is requested before the view has a height; onMeasure consumes it.
     */
    private boolean waitingSearch = false;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SemLog.d("ProgressBar","ProgressBar");
        animState = 0;
        barWidth = getResources().getDimension(R.dimen.progress_anim_bar_width);
        barRadius = getResources().getDimension(R.dimen.progress_anim_bar_radius);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.round_corner_progress_bar_anim_color, getContext().getTheme()));
    }

    public void startProgressAnim(float width) {
        SemLog.d("ProgressBar", "startProgressAnim:" + width);
        animState = 2;
        alpha = 0;
        setProgress(0.0f);
        setReverse(ThemeUtil.isRtl());
        // The end value is width times 10 and the duration is 20 ms per unit, so width 50 animates
        // 0 to 500 over 1000 ms; the int cast drops any fractional milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, width * 10);
        valueAnimator.setDuration((int) (2000f * width / 100));
        valueAnimator.setInterpolator(new SineInOut90());
        valueAnimator.addUpdateListener(new ProgressFillUpdateListener(this));
        valueAnimator.addListener(new ProgressFillAnimatorListener(this));
        valueAnimator.start();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animState != 0) {
            if (animState == 1) {
                // The bar is barWidth wide starting at barX and inset by barWidth from top and
                // bottom, so the view height must exceed twice barWidth for the rect to have
                // positive height.
                RectF rect = new RectF(barX, barWidth, barX + barWidth, viewHeight - barWidth);
                canvas.drawRoundRect(rect, barRadius, barRadius, paint);
                // Alpha is applied after the draw call, so a changed alpha shows from the
                // following frame.
                paint.setAlpha(alpha);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SemLog.d("ProgressBar", "height = " + viewHeight + "mIsWaitSearch = " + waitingSearch);
        // Starts a deferred search once layout has produced a height; clearing the flag first
        // stops later measure passes from starting it again.
        if (viewHeight > 0 && waitingSearch) {
            waitingSearch = false;
            searchAnimation();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgressAnimListener(ProgressAnimListener listener) {
        progressAnimListener = listener;
    }

    public void startSearchAnimation() {
        SemLog.d("ProgressBar", "startSearchAnimation");
        animState = 1;
        // A viewHeight of 0 means the view is not laid out yet, so the sweep is queued for
        // onMeasure.
        if (viewHeight > 0) {
            searchAnimation();
            waitingSearch = false;
        } else {
            waitingSearch = true;
        }
        notifyListener(0);
    }

    private void notifyListener(int animType) {
        if (progressAnimListener != null) {
            progressAnimListener.onAnimStateChanged(animType);
        }
    }

    public void searchAnimation() {
        SemLog.d("ProgressBar", "searchAnimation:" + (animState == 1));
        // Makes the call do nothing once another animation has moved the state off 1, for example
        // when onMeasure runs a deferred search late.
        if (animState != 1) {
            return;
        }
        alpha = 255;
        setProgress(0.0f);
        // Example: viewWidth 400 and barWidth 10 give searchLength 390, so barX sweeps from 30 to
        // 360, or from 360 to 30 when reversed, keeping three bar widths of margin.
        float searchLength = viewWidth - barWidth;
        ValueAnimator valueAnimator;
        if (reverse) {
            valueAnimator = ValueAnimator.ofFloat(searchLength - barWidth * 3, barWidth * 3);
        } else {
            valueAnimator = ValueAnimator.ofFloat(barWidth * 3, searchLength - barWidth * 3);
        }
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new SineInOut90());
        valueAnimator.addUpdateListener(new SearchUpdateListener(this));
        valueAnimator.addListener(new SearchAnimatorListener(this));
        valueAnimator.start();
    }

    public void startFadeOutAnim(float result) {
        SemLog.d("ProgressBar", "startFadeOutAnimBar");
        animState = 2;
        // Alpha runs from 255 to 0 in 170 ms; result is handed to the end listener, and listeners
        // hear state 2 before the animator starts.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(255, 0);
        valueAnimator.setDuration(170);
        valueAnimator.setInterpolator(new SineInOut90());
        valueAnimator.addUpdateListener(new FadeOutUpdateListener(this));
        valueAnimator.addListener(new FadeOutAnimatorListener(this, result));
        notifyListener(2);
        valueAnimator.start();
    }

    public void startFillAnim(float width) {
        // Same scaling as startProgressAnim: width 50 fills 0 to 500 over 1000 ms, and the
        // animator is kept in barAnimator.
        animateBar(width * 10, 2000f * width / 100);
        // With no registered listener, a FillProgressAnimListener bound to this view is created
        // and kept, then told state 4.
        if (progressAnimListener == null) {
            progressAnimListener = new FillProgressAnimListener(this);
        }
        progressAnimListener.onAnimStateChanged(4);
    }

    private void animateBar(float width, float duration) {
        barAnimator = ValueAnimator.ofFloat(0f, width);
        barAnimator.setDuration((int) duration);
        barAnimator.setInterpolator(new SineInOut90());
        barAnimator.addUpdateListener(new BarFillUpdateListener(this));
        barAnimator.start();
    }
}
