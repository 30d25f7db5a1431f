/*
 * Draws a bar that either sweeps a small rounded block back and forth while searching or fills up
 * to a level over time, with an optional shaded region and marker for a protection limit.
 * startSearchAnimation posts onSearchStart, which sets mAnimType to search and requests layout,
 * and onMeasure then starts the sweep. Each finished sweep run flips direction and starts the next
 * until mAnimType leaves search. startFadeOutAnimBar fades the block, then after a pause calls
 * startProgressAnim, which animates setProgress from 0 to the level. The listener gets phase codes
 * and each whole progress level.
 */
package com.samsung.android.sm.common.visualeffect.progress;

import static com.samsung.android.sm.common.visualeffect.progress.ProgressBarConstants.ANIM_TYPE_NONE;
import static com.samsung.android.sm.common.visualeffect.progress.ProgressBarConstants.ANIM_TYPE_PROGRESS;
import static com.samsung.android.sm.common.visualeffect.progress.ProgressBarConstants.ANIM_TYPE_SEARCH;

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
import android.util.Log;

import app.log.LogUtil;
import app.util.SmUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

public class ProgressBar extends BaseProgressBar {
    private static final String TAG = "ProgressBar_ANIM";

    /**
     * Phase codes passed to the listener's onAnimStatusChanged.
     */
    public static final int TYPE_FADE_OUT = 2;
    public static final int TYPE_FADE_IN = 3;
    public static final int TYPE_PROGRESS_START = 4;
    public static final int TYPE_PROGRESS_FINISH = 5;

    /**
     * Time for a fill to level 100; startProgressAnim scales it linearly, so level 40 takes 800
     * ms.
     */
    private static final int PROGRESS_BAR_LOADING_DURATION = 2000;

    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 0;
    private static final int FADE_IN_DURATION = 200;
    private static final int FADE_OUT_DURATION = 170;
    private static final int ANIM_BAR_MOVE_DURATION = 1000;
    /**
     * The fill is animated in tenths: the animator runs to level × 10 and each value is rounded,
     * then divided by 10.
     */
    private static final float ANIM_SCALE_VALUE = 10f;

    private final Paint mAnimBarPaint;

    private final float mAnimBarWidth;
    private final float mAnimBarRadius;

    /**
     * Alpha applied to the sweeping block's paint; faded to 0 before a fill and set back to 255 by
     * every sweep run and by stopSearchAnimation.
     */
    private int mAlphaValue = MAX_ALPHA;
    /**
     * Direction of the next sweep run, flipped at the end of every run.
     */
    private boolean mIsReverse = false;
    /**
     * Set while a search start waits for the next measure pass, which launches the sweep and
     * clears it.
     */
    private boolean mIsWaitSearchAnim = false;
    /**
     * Leading edge of the sweeping block along the bar, in whole pixels.
     */
    private float mAnimBarPosition = 0f;

    private ProgressListener mListener;

    /** The protection limit on the bar: the part above it patterned, a marker at it, as a fraction of the bar. */
    private boolean mShowProtectionPattern;
    private boolean mShowProtectionMarker;
    private float mProtectionThreshold;
    private final Paint mProtectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Latest sweep run, kept so stopSearchAnimation can strip its listeners.
     */
    private ValueAnimator mSearchAnim;
    /**
     * One shared Runnable instance, so removeCallbacks can find and drop a start that is still
     * queued.
     */
    private final Runnable mSearchStart = this::onSearchStart;

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the block's width, corner radius and themed colour from resources; the mode starts as
     * none, so nothing sweeps until a search is started.
     */
    public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mAnimType = ANIM_TYPE_NONE;
        mAnimBarWidth = getResources().getDimension(R.dimen.progress_anim_bar_width);
        mAnimBarRadius = getResources().getDimension(R.dimen.progress_anim_bar_radius);
        mAnimBarPaint = new Paint();
        mAnimBarPaint.setStyle(Paint.Style.FILL);
        mAnimBarPaint.setColor(getResources().getColor(R.color.round_corner_progress_bar_anim_color_theme, getContext().getTheme()));
    }

    private float getSearchArea() {
        // How far the block's leading edge can travel: the height when vertical, else the width,
        // minus the block width; 300 − 10 gives 290 px.
        return mIsVerticalProgress ? mMaxHeight - mAnimBarWidth : mMaxWidth - mAnimBarWidth;
    }

    /**
     * Only marks the search as pending; the sweep itself starts from onMeasure after
     * requestLayout, once sizes are known.
     */
    private void onSearchStart() {
        mAnimType = ANIM_TYPE_SEARCH;
        mIsWaitSearchAnim = true;
        requestLayout();
    }

    private void notifyAnimStatus(int status) {
        if (mListener != null) {
            mListener.onAnimStatusChanged(status);
        }
    }

    private void notifyProgressLevel(int status) {
        if (mListener != null) {
            mListener.onProgressLevelUpdated(status);
        }
    }

    /**
     * Runs one sweep across the bar and chains the next from its end listener; the guard on
     * mAnimType is what ends the chain.
     */
    private void searchAnimation() {
        SemLog.d(TAG, "searchAnimation:" + (mAnimType == ANIM_TYPE_SEARCH));
        if (mAnimType != ANIM_TYPE_SEARCH) {
            return;
        }
        mAlphaValue = MAX_ALPHA;
        // Clears the fill so that only the block shows while searching.
        setProgress(0);

        // Each run keeps three block widths of margin at both ends: with an area of 290 and a
        // width of 10 the block moves 30 → 260, then 260 → 30 on the reversed run.
        if (mIsReverse) {
            mSearchAnim = ValueAnimator.ofFloat(getSearchArea() - mAnimBarWidth * 3f, mAnimBarWidth * 3f);
        } else {
            mSearchAnim = ValueAnimator.ofFloat(mAnimBarWidth * 3f, getSearchArea() - mAnimBarWidth * 3f);
        }
        mSearchAnim.setDuration(ANIM_BAR_MOVE_DURATION);
        mSearchAnim.setInterpolator(new SineInOut90());
        mSearchAnim.addUpdateListener(anim -> {
            mAnimBarPosition = Math.round((Float) anim.getAnimatedValue());
            invalidate();
        });
        mSearchAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsReverse = !mIsReverse;
                searchAnimation();
            }
        });
        mSearchAnim.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the mode at none, the end callback of the current sweep run returns at the guard,
        // so no new run starts after detach.
        mAnimType = ANIM_TYPE_NONE;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The limit is drawn first, so the block lies over it.
        drawProtectionLimit(canvas);
        if (mAnimType == ANIM_TYPE_SEARCH) {
            if (mIsVerticalProgress) {
                final RectF narrowRectF = new RectF(mMaxWidth - mAnimBarWidth, mAnimBarPosition + mAnimBarWidth, mAnimBarWidth, mAnimBarPosition);
                canvas.drawRoundRect(narrowRectF, mAnimBarRadius, mAnimBarRadius, mAnimBarPaint);
            } else {
                final RectF narrowRectF = new RectF(mAnimBarPosition, mAnimBarWidth, mAnimBarPosition + mAnimBarWidth, mMaxHeight - mAnimBarWidth);
                canvas.drawRoundRect(narrowRectF, mAnimBarRadius, mAnimBarRadius, mAnimBarPaint);
            }
            mAnimBarPaint.setAlpha(mAlphaValue);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Starts the pending sweep only once the inherited max height is positive, so the run's
        // range comes from real sizes; the flag is cleared first so later measure passes don't
        // start a second run.
        if ((mMaxHeight > 0f) && mIsWaitSearchAnim) {
            mIsWaitSearchAnim = false;
            searchAnimation();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the battery protection limit on the bar: with showPattern the part above threshold (a
     * fraction of the bar) is shaded, with showMarker a line marks the limit.
     */
    public void setProtectionPatternInfo(boolean showPattern, boolean showMarker, float threshold) {
        mShowProtectionPattern = showPattern;
        mShowProtectionMarker = showMarker;
        // Clamped into 0..1: 1.3 becomes 1 and −0.2 becomes 0.
        mProtectionThreshold = Math.max(0f, Math.min(1f, threshold));
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    private void drawProtectionLimit(Canvas canvas) {
        if (!mShowProtectionPattern && !mShowProtectionMarker) {
            return;
        }
        // Shares the block colour; only the alpha differs between the shade and the marker.
        mProtectionPaint.setColor(mAnimBarPaint.getColor());
        if (mShowProtectionPattern) {
            // Quarter-opacity shade, 64 of 255.
            mProtectionPaint.setAlpha(64);
            // Vertical bars shade from the top down to height × (1 − threshold), horizontal ones
            // from width × threshold to the right end: a width of 200 and a threshold of 0.8 shade
            // x 160..200.
            RectF above = mIsVerticalProgress
                    ? new RectF(0f, 0f, mMaxWidth, mMaxHeight * (1f - mProtectionThreshold))
                    : new RectF(mMaxWidth * mProtectionThreshold, 0f, mMaxWidth, mMaxHeight);
            canvas.drawRect(above, mProtectionPaint);
        }
        if (mShowProtectionMarker) {
            mProtectionPaint.setAlpha(MAX_ALPHA);
            // The marker is half a block wide and centred on the limit: a block of 10 gives a 5 px
            // line from 157.5 to 162.5 around x 160.
            float markerWidth = mAnimBarWidth / 2f;
            RectF marker = mIsVerticalProgress
                    ? new RectF(0f, mMaxHeight * (1f - mProtectionThreshold) - markerWidth / 2f, mMaxWidth, mMaxHeight * (1f - mProtectionThreshold) + markerWidth / 2f)
                    : new RectF(mMaxWidth * mProtectionThreshold - markerWidth / 2f, 0f, mMaxWidth * mProtectionThreshold + markerWidth / 2f, mMaxHeight);
            canvas.drawRect(marker, mProtectionPaint);
        }
    }

    public void setListener(ProgressListener listener) {
        mListener = listener;
    }

    /**
     * Fades alpha from 255 to 0 over 170 ms, then waits 200 ms before the progress fill starts.
     * The mode stays as it is while fading, so a sweeping bar is drawn as it fades.
     */
    public void startFadeOutAnimBar(final int level) {
        SemLog.d(TAG, "startFadeOutAnimBar");

        final ValueAnimator fadeOutAnim = ValueAnimator.ofInt(MAX_ALPHA, MIN_ALPHA);
        fadeOutAnim.setDuration(FADE_OUT_DURATION);
        fadeOutAnim.setInterpolator(new SineInOut90());
        fadeOutAnim.addUpdateListener(anim -> {
            mAlphaValue = (int) anim.getAnimatedValue();
            invalidate();
        });
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Leaving search mode stops the block being drawn and ends the sweep chain when
                // its current run ends.
                mAnimType = ANIM_TYPE_PROGRESS;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    notifyAnimStatus(TYPE_PROGRESS_START);
                    startProgressAnim(level);
                }, FADE_IN_DURATION);
            }
        });
        // The listener hears fade-out before the first frame; the progress-start notice comes only
        // after the fade and the pause.
        notifyAnimStatus(TYPE_FADE_OUT);
        fadeOutAnim.start();
    }

    /**
     * Fills from 0 to level, with a duration of level hundredths of 2000 ms: level 50 runs 1000
     * ms, and level 0 finishes at once.
     */
    public void startProgressAnim(final int level) {
        LogUtil.logWithPrefix(level, "startProgressAnim:", TAG);
        mAnimType = ANIM_TYPE_PROGRESS;
        mAlphaValue = MIN_ALPHA;
        setProgress(0);

        final ValueAnimator progressAnim = ValueAnimator.ofFloat(0f, level * ANIM_SCALE_VALUE);
        progressAnim.setDuration((long) (((float) PROGRESS_BAR_LOADING_DURATION * level) / 100f));
        progressAnim.setInterpolator(new SineInOut90());
        progressAnim.addUpdateListener(anim -> {
            // Worked tenths: an animated value of 123.46 rounds to 123, giving 12.3 for
            // setProgress and 12 for the listener after int truncation.
            final float valueFloat = Math.round((Float) anim.getAnimatedValue()) / ANIM_SCALE_VALUE;
            setProgress(valueFloat);
            notifyProgressLevel((int) valueFloat);
        });
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyAnimStatus(TYPE_PROGRESS_FINISH);
                // The mode is reset only after the finish notice has been sent.
                mAnimType = ANIM_TYPE_NONE;
            }
        });

        progressAnim.start();
    }

    /** The posted start of the search sweep, as a task that is handed the bar (app.dispatch.DispatchRunnable kind 20). */
    public static void updateFrame(ProgressBar bar) {
        bar.onSearchStart();
    }

    public void startSearchAnimation() {
        SemLog.d(TAG, "startSearchAnimation");
        // Respects the system setting that removes animations; then nothing is posted and the bar
        // keeps its current mode.
        if (!SmUtils.isAnimationEnabled(getContext())) {
            Log.w(TAG, "Remove animation setting is on. so skip");
            return;
        }
        // Posting defers the start to the view's message queue, so it runs after the current work
        // and stopSearchAnimation can still cancel it.
        post(mSearchStart);
    }

    /**
     * With its listeners removed, the current run neither moves the block further nor chains a new
     * run; the fields return to their initial values, so the next search begins with a forward
     * run.
     */
    public void stopSearchAnimation() {
        mAnimType = ANIM_TYPE_NONE;
        // A start still waiting in the queue would switch the search back on.
        removeCallbacks(mSearchStart);
        if (mSearchAnim != null) {
            mSearchAnim.removeAllListeners();
        }
        // Reset properties
        mAlphaValue = MAX_ALPHA;
        mIsReverse = false;
        mIsWaitSearchAnim = false;
        mAnimBarPosition = 0f;
    }
}
