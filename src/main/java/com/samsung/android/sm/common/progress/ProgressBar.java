/*
 * Draws, over the base progress bar, a rounded bar that sweeps back and forth during a search,
 * then fades it out and animates the fill to a target percentage. startSearch sets the search
 * state and requests layout; the next measure pass with a nonzero height starts the sweep, and
 * each finished sweep flips direction and starts the next. startFadeOutAnimation breaks that
 * chain, fades the bar over 170 ms, waits 200 ms, then calls startProgressAnimation. State codes
 * 0, 2, 4 and 5 go to both listeners at search start, fade start, just before the delayed fill and
 * fill end; fill values go only to the progress listener.
 */
package com.samsung.android.sm.common.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

public class ProgressBar extends BaseProgressBar {

    private static final int STATUS_STOP = 0;
    private static final int STATUS_SEARCH = 1;
    private static final int STATUS_PROGRESS = 2;

    private static final String TAG = "ProgressBar_ANIM";

    private int alpha = 255;
    private float barWidth;
    private float barRadius;
    private float animPosition;
    private ProgressBarListener listener;
    private ProgressAnimListener progressAnimListener;
    private Paint paint;
    /**
     * Set by startSearch and consumed by the first onMeasure with a nonzero height, which starts
     * the sweep.
     */
    private boolean searchPending = false;
    private boolean reverseDirection = false;
    /**
     * Only STATUS_SEARCH makes onDraw paint the sweep bar and lets runSearchAnimation continue.
     */
    private int animState = STATUS_STOP;
    private ValueAnimator searchAnimator;

    public ProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        animPosition = 0;
        barWidth = getResources().getDimension(R.dimen.progress_anim_bar_width);
        barRadius = getResources().getDimension(R.dimen.progress_anim_bar_radius);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.round_corner_progress_bar_anim_color, getContext().getTheme()));
    }

    /**
     * Travel room along the bar's axis: the view length minus one bar width; e.g. width 400 with
     * bar width 20 gives 380.
     */
    private float getSearchArea() {
        return (isVertical) ? viewHeight - barWidth : viewWidth - barWidth;
    }

    public void setListener(ProgressBarListener progressBarListener) {
        listener = progressBarListener;
    }

    /** Also told of the state codes, as the listener is. */
    public void setProgressAnimListener(ProgressAnimListener animListener) {
        progressAnimListener = animListener;
    }

    private void dispatchState(int i) {
        if (listener != null) {
            listener.onStateChanged(i);
        }
        if (progressAnimListener != null) {
            progressAnimListener.onAnimStateChanged(i);
        }
    }

    private void dispatchProgress(int i) {
        if (listener != null) {
            listener.onProgressChanged(i);
        }
    }

    private void runSearchAnimation() {
        SemLog.d(TAG, "searchAnimation:" + (animState == STATUS_SEARCH));
        if (animState != STATUS_SEARCH) {
            return;
        }
        alpha = 255;
        setProgress(0);
        // The sweep keeps three bar widths clear at each end, and reverseDirection picks the
        // starting end; with bar width 20 and area 380 it runs between 60 and 320.
        ValueAnimator ofFloat = reverseDirection ? ValueAnimator.ofFloat(getSearchArea() - barWidth * 3, barWidth * 3) : ValueAnimator.ofFloat(barWidth * 3, getSearchArea() - barWidth * 3);
        ofFloat.setDuration(1000);
        ofFloat.setInterpolator(new SineInOut90());
        ofFloat.addUpdateListener(valueAnimator -> {
            // The position is rounded to whole pixels before each redraw.
            animPosition = Math.round((float) valueAnimator.getAnimatedValue());
            invalidate();
        });
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Each finished sweep flips direction and starts the next; the chain stops once
                // runSearchAnimation sees the state has left search.
                reverseDirection = !reverseDirection;
                runSearchAnimation();
            }
        });
        searchAnimator = ofFloat;
        ofFloat.start();
    }

    public void startFadeOutAnimation(int i) {
        SemLog.d(TAG, "startFadeOutAnimBar");
        // Detaching the chain listener ends the sweep chain; the state leaves SEARCH once the fade ends.
        if (searchAnimator != null) {
            searchAnimator.removeAllListeners();
        }
        // Clearing the flag stops a pending sweep from starting on a later measure pass.
        searchPending = false;
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{255, 0});
        ofInt.setDuration(170);
        ofInt.setInterpolator(new SineInOut90());
        ofInt.addUpdateListener(valueAnimator -> {
            alpha = (int) valueAnimator.getAnimatedValue();
            invalidate();
        });
        ofInt.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The state leaves search only after the fade ends, so onDraw keeps painting the
                // fading bar until then.
                animState = STATUS_PROGRESS;
                // A 200 ms pause on the main thread separates the fade from the fill.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    dispatchState(4);
                    startProgressAnimation(i);
                }, 200);
            }
        });
        dispatchState(2);
        ofInt.start();
    }

    public void startProgressAnimation(int i) {
        SemLog.d(TAG, "startProgressAnim:" + i);
        animState = STATUS_PROGRESS;
        // Alpha 0 and zero progress reset the view before the fill starts.
        alpha = 0;
        setProgress(0);
        // Animating to ten times the target and dividing by ten gives steps of 0.1; e.g. target 75
        // animates 0 to 750 over 1500 ms, so the duration is 20 ms per percent.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0, i * 10f);
        ofFloat.setDuration((long) (2000f * i / 100f));
        ofFloat.setInterpolator(new SineInOut90());
        ofFloat.addUpdateListener(valueAnimator -> {
            float round = Math.round((float) valueAnimator.getAnimatedValue()) / 10f;
            setProgress(round);
            // Listeners get the value truncated to a whole percent, e.g. 74.9 is reported as 74.
            dispatchProgress((int) round);
        });
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                dispatchState(5);
            }
        });
        ofFloat.start();
    }

    public void startSearch() {
        SemLog.d(TAG, "startSearchAnimation");
        // Listeners are removed before cancelling so that the old sweep's end callback cannot
        // start another sweep.
        if (searchAnimator != null) {
            searchAnimator.removeAllListeners();
            searchAnimator.cancel();
        }
        animState = STATUS_SEARCH;
        searchPending = true;
        requestLayout();
        dispatchState(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving search on detach stops the bar from being drawn and ends the sweep chain at its
        // next step.
        animState = STATUS_STOP;
    }

    @SuppressLint(value = {"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animState == STATUS_SEARCH) {
            if (isVertical) {
                canvas.drawRoundRect(new RectF(viewWidth - barWidth, animPosition + barWidth, barWidth, animPosition), barRadius, barRadius, paint);
            } else {
                canvas.drawRoundRect(new RectF(animPosition, barWidth, animPosition + barWidth, viewHeight - barWidth), barRadius, barRadius, paint);
            }
            // The alpha is set after drawing, so each frame is painted with the alpha from the
            // frame before.
            paint.setAlpha(alpha);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The search animation needs the measured size, so it starts on the first measure pass after startSearch()
        if (viewHeight > 0f && searchPending) {
            searchPending = false;
            runSearchAnimation();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void stopAnimation() {
        // Only the state changes; running animators are not cancelled, but the sweep chain ends at
        // its next step and onDraw stops painting the bar.
        animState = STATUS_STOP;
    }
}
