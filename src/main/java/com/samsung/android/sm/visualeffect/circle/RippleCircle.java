/*
 * Draws a filled ring that grows outward and is then erased from the inside, as a two-step
 * AnimatorSet. Two update listeners write the scale factors that onDraw reads, so each frame
 * redraws from the current state. startRippleAnimation stores a Handler, and the set's end
 * listener posts MSG_RIPPLE_END_CALLBACK to it, then drops it. The semicircle cleaning type also
 * clips out the lower half.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;
import com.samsung.android.sm.visualeffect.interpolator.SineOut90;

class RippleCircle extends View {

    public static final String TAG = "RippleCircle";
    /**
     * The message `what` posted to the caller's Handler when the ripple set ends.
     */
    protected static final int MSG_RIPPLE_END_CALLBACK = 1;
    protected int mRingColor;
    private static final float RIPPLE_SCALE_MAX_RATIO = 1.3f;
    private final Paint mRingPaint;
    private CircleConstants.CleaningType mCleaningType;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private Path mClipPath = new Path();

    /**
     * The multiplier on half the view height that gives the ripple radius. It runs from 1 to 1.3
     * during phase one.
     */
    float mRippleScaleFactor = 1f;
    /**
     * The multiplier on half the height that gives the clip radius. It stays 1 during phase one
     * and grows to 1.3 during phase two, eating the ring.
     */
    float mClipScaleFactor = 1f;
    /**
     * Set only by startRippleAnimation and cleared in onAnimationEnd, so each start must supply a
     * handler.
     */
    Handler mCallbackHandler = null;

    RippleCircle(Context context, CircleType circleType) {
        super(context);
        mCleaningType = circleType.getCleaningType();
        mRingColor = context.getColor(R.color.score_state_good_color);
        mRingPaint = new Paint();
        mRingPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStrokeWidth(1);
        setupAnimators();
    }

    /**
     * This will be 2-phase animation.
     * In the first phase, ripple ring will be expanded from 1.f to MAX_RATIO.
     * In the second phase, the clipping area will be expanded from 1.f to MAX_RATIO and clip out ripple ring
     * calculated in the first phase.
     */
    private void setupAnimators() {
        ValueAnimator rippleScaleAnimator = ValueAnimator.ofFloat(1f, RIPPLE_SCALE_MAX_RATIO);
        rippleScaleAnimator.setInterpolator(new SineInOut90());
        rippleScaleAnimator.setDuration(1000);
        rippleScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRippleScaleFactor = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator clipScaleAnimator = ValueAnimator.ofFloat(1f, RIPPLE_SCALE_MAX_RATIO);
        clipScaleAnimator.setInterpolator(new SineOut90());
        clipScaleAnimator.setDuration(1000);
        clipScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mClipScaleFactor = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Phase two starts only after phase one ends, so the clip never catches up with the ripple
        // until the ring is already at full size.
        mAnimatorSet.playSequentially(rippleScaleAnimator, clipScaleAnimator);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both factors are reset on start so that a restarted set does not draw the
                // previous run's last frame.
                mRippleScaleFactor = 1f;
                mClipScaleFactor = 1f;
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet.cancel also delivers onAnimationEnd, so cancelAnim hides the view
                // and notifies the handler just as a normal finish does.
                setVisibility(View.INVISIBLE);
                mRippleScaleFactor = 1f;
                mClipScaleFactor = 1f;
                mCallbackHandler.sendEmptyMessage(MSG_RIPPLE_END_CALLBACK);
                mCallbackHandler = null;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // These hold the full width and height; the true centre is computed below by halving them.
        float centerX = canvas.getWidth();
        float centerY = canvas.getHeight();

        // For example, at height 200 and factor 1.3 the ripple radius is 130, while the clip
        // radius starts at 100.
        float rippleRadius = ((float) canvas.getHeight() * mRippleScaleFactor) / 2;
        float clipRadius = ((float) canvas.getHeight() * mClipScaleFactor) / 2;

        mClipPath.addCircle(centerX / 2, centerY / 2, clipRadius, Path.Direction.CCW);
        if (mCleaningType == CircleConstants.CleaningType.CLEANING_TYPE_SEMI_CIRCLE) {
            // Also clip out the lower half so the ripple only shows above the centre line
            float filledSquare = RIPPLE_SCALE_MAX_RATIO * centerY / 2;
            // With height 200, filledSquare is 1.3 × 100 = 130. The rect then spans y 100 to 330
            // and reaches 130 beyond both sides, so it covers the lower half even at the largest
            // ripple radius of 130.
            mClipPath.addRect(-filledSquare, centerY / 2, centerX + filledSquare, centerY + filledSquare, Path.Direction.CCW);
        }
        // clipOutPath excludes the circle (and rect), so only the band between clipRadius and
        // rippleRadius is painted. When both factors reach 1.3, nothing remains visible.
        canvas.clipOutPath(mClipPath);

        canvas.drawCircle(centerX / 2, centerY / 2, rippleRadius, mRingPaint);
        canvas.restore();
        // addCircle and addRect append to the path, so it must be cleared after each frame or the
        // shapes would pile up across draws.
        mClipPath.reset();
    }

    void setRingColor(int rippleRingColor) {
        // -1 means "keep the current colour", so the paint is left unchanged.
        if (rippleRingColor != -1) {
            mRingPaint.setColor(rippleRingColor);
        }
    }

    void startRippleAnimation(Handler callbackHandler) {
        mCallbackHandler = callbackHandler;
        mAnimatorSet.start();
    }

    void cancelAnim() {
        mAnimatorSet.cancel();
        invalidate();
    }

}
