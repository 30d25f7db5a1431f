/*
 * Draws a score progress bar in three phases kept in animState: 0 adds nothing to the base
 * drawing, 1 overlays a rounded bar that sweeps across the track, and 2 fades that bar and a
 * caller's TextView out and then animates the fill. The expected order is startSearchAnimation,
 * which arms a pending sweep that onMeasure starts once progressWidth is positive, then
 * startFadeOutAnim, whose end callback calls startProgressAnim. A ProgressAnimListener, when set,
 * hears 0 when the search phase starts, 1 when a sweep ends and 2 when the fade begins.
 */
package com.samsung.android.sm.score.ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.progress.BaseProgressBar;
import com.samsung.android.sm.common.progress.ProgressAnimListener;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.util.SemLog;

public class ProgressBar extends BaseProgressBar {
    private static final String TAG = "ProgressBar_Score";
    /**
     * Milliseconds for the fade of the sweep bar and the caller's TextView.
     */
    private static final int FADE_DURATION = 170;
    /**
     * Milliseconds for one pass of the sweep bar from one end to the other.
     */
    private static final int SEARCH_DURATION = 1000;
    /**
     * Kept so the fade's update callback can set its alpha; it may be null, which the callback
     * checks.
     */
    TextView fadeOutView;
    private Paint paint;
    private float barWidth;
    private float barRadius;
    /**
     * 0 idle, 1 search sweep, 2 fade and fill; onDraw, runSearchAnimation and startFadeOutAnim all
     * branch on this value.
     */
    private int animState;
    /**
     * Chooses the end the sweep starts from; it is read only when a sweep starts, so a change
     * affects the next runSearchAnimation.
     */
    boolean reverseDirection = false;
    float barTop = 0f;
    /**
     * Alpha for the sweep bar, rewritten on every sweep frame from the bar's position and reset to
     * 255 when a sweep starts.
     */
    int alpha = 255;
    /**
     * Set by startSearchAnimation and consumed by onMeasure, so a sweep requested before layout
     * runs once the width is known.
     */
    private boolean searchPending = false;
    private ProgressAnimListener progressAnimListener;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SemLog.d(TAG, "ProgressBar");
        animState = 0;
        barWidth = getResources().getDimension(R.dimen.progress_anim_bar_width);
        barRadius = getResources().getDimension(R.dimen.progress_anim_bar_radius);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.round_corner_progress_bar_anim_color, getContext().getTheme()));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In states 0 and 2 nothing is added to the base drawing, so moving to state 2 is what
        // removes the sweep bar.
        if (animState == 0) {
            return;
        }
        if (animState == 1) {
            // Draw a search bar
            final RectF rect = new RectF(barPosition - barWidth, barTop + barWidth, barPosition, barTop);
            canvas.drawRoundRect(rect, barRadius, barRadius, paint);
            // The alpha is applied after drawing, so each frame is painted with the alpha from the
            // previous update.
            paint.setAlpha(alpha);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A sweep needs progressWidth to place its end point, so the request stays pending until
        // the base class reports a positive width. Clearing the flag first means each request
        // starts one sweep.
        if (progressWidth > 0 && searchPending) {
            searchPending = false;
            runSearchAnimation();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgressAnimListener(ProgressAnimListener animListener) {
        this.progressAnimListener = animListener;
    }

    final void notifyProgressAnimListener(int progress) {
        if (progressAnimListener != null) {
            progressAnimListener.onAnimStateChanged(progress);
        }
    }

    public void runSearchAnimation() {
        boolean activated = (animState == 1) ? true : false;
        SemLog.d(TAG, "searchAnimation:" + activated);
        // Only the search phase sweeps, so a pending sweep reached after startFadeOutAnim has
        // moved to state 2 does nothing.
        if (animState != 1) {
            return;
        }

        alpha = 255;
        setProgress(0f);
        ValueAnimator anim = null;
        /* Set parameters to build a ValueAnimator object*/
        final float rightEndPoint = progressWidth - barWidth;
        if (reverseDirection)
            anim = ValueAnimator.ofFloat(rightEndPoint - barWidth * 3, barWidth * 3);
        else
            anim = ValueAnimator.ofFloat(barWidth * 3, rightEndPoint - barWidth * 3);

        anim.setDuration(ProgressBar.SEARCH_DURATION);
        anim.setInterpolator(new SineInOut90());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                /* update the performance of the animation with respect to time */
                float rightPosition = (float) animation.getAnimatedValue();
                // Alpha grows with position over the first six bar widths: with barWidth 10,
                // position 30 gives 127 and position 60 gives 255.
                alpha = (int) (255 * (rightPosition / (barWidth * 6)));
                ProgressBar.this.setReverseValue(rightPosition);
                ProgressBar.this.invalidate();
            }

        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reports 1 when the sweep finishes; no further sweep is started here.
                notifyProgressAnimListener(1);
            }
        });
        anim.start();
    }

    public void startSearchAnimation() {
        SemLog.d(TAG, "startSearchAnimation");
        // The sweep is not started here; onMeasure starts it once the width is known.
        animState = 1;
        searchPending = true;
        notifyProgressAnimListener(0);
    }

    public void startFadeOutAnim(TextView tv, int startScore) {
        final boolean activated = (animState == 1) ? true : false;
        SemLog.d(TAG, "startFadeOutAnimBar:" + activated);
        // The fade only follows a search phase; in state 0 or 2 this returns at once and
        // startProgressAnim is never reached from here.
        if (animState != 1) {
            return;
        }

        // Moving to state 2 at once stops onDraw from drawing the sweep bar during the fade.
        animState = 2;
        fadeOutView = tv;
        ValueAnimator anim = ValueAnimator.ofInt(255, 0);
        anim.setDuration(ProgressBar.FADE_DURATION);
        anim.setInterpolator(new SineInOut90());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha((int) animation.getAnimatedValue());
                if (fadeOutView != null) {
                    // The animator runs from 255 to 0, so dividing by 255 maps it to the view
                    // alpha range 1 to 0.
                    fadeOutView.setAlpha((int) animation.getAnimatedValue() / 255.0f);
                }
                invalidate();
            }
        });

        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The fill starts only once the fade ends; a cancelled fade leaves the bar without
                // its fill.
                startProgressAnim(startScore);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });

        notifyProgressAnimListener(2);
        anim.start();
    }

    /**
     * Starts a fill animation up to the given score.
     * @param score the progress bar's fill level
     */
    public void startProgressAnim(final int score) {
        SemLog.d(TAG, "startProgressAnim:" + score);
        animState = 2;
        alpha = 0;
        setProgress(0f);
        // Duration scales at 20 ms per point: score 75 gives 2000 * 75 / 100 = 1500 ms, and score
        // 0 gives 0 ms. The multiplication comes first, so score 33 gives 660 ms.
        int duration = (int) (2000 * score / 100);
        // The animated range is ten times the score, so score 75 runs from 0 to 750; each value
        // goes to makeRoundCornor before a redraw.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, score * 10);
        anim.setDuration(duration);
        anim.setInterpolator(new SineInOut90());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float range = (float) animation.getAnimatedValue();
                makeRoundCornor(range);
                invalidate();
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                SemLog.d(TAG, "startProgressAnimation:" + score + " complete");
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        anim.start();
    }

}
