/*
 * Scales a view in two chained phases, first from the start scale up to a middle scale and then on
 * to the end scale, and reports the end of each phase to an optional BounceAnimationListener.
 * startAnimation uses either property animators or the older view Animation classes. In both paths
 * the first phase runs together with any extras queued through addAnimToAnimSet, and the end
 * callback of the first phase starts the second. The listener is dropped after onBounceFinished,
 * so it must be set again before each bounce.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;

public class BounceAnimation {

    /**
     * Default length in milliseconds of each phase when the short constructor is used.
     */
    private static final int SCALE_UP_DURATION = 233;
    private static final int SCALE_DOWN_DURATION = 233;

    View mView;

    float mScaleFrom;
    float mScaleMid;
    float mScaleTo;

    int mUpDuration;
    int mDownDuration;

    Interpolator mUpInterpolator;
    Interpolator mDownInterpolator;

    /**
     * The true argument makes children share the set's interpolator. startAnimation sets that to
     * the up interpolator, so queued Animation objects ease the same way as the first phase.
     */
    AnimationSet mAnimationSet = new AnimationSet(true);
    /**
     * Extra property animators queued by addAnimToAnimSet; startAnimation(true) plays them
     * together with the first phase.
     */
    ArrayList<Animator> mAnimators = new ArrayList<Animator>();

    BounceAnimationListener mListener;

    public BounceAnimation(View view, float scaleFrom, float scaleMid, float scaleTo) {
        this(view, scaleFrom, scaleMid, scaleTo, SCALE_UP_DURATION, SCALE_DOWN_DURATION);
    }

    public BounceAnimation(View view, float scaleFrom, float scaleMid, float scaleTo, int upDuration, int downDuration) {
        // Falls back to two cubic Bezier curves, one for the rise to the middle scale and one for
        // the settle to the end scale.
        this(view, scaleFrom, scaleMid, scaleTo, upDuration, downDuration, new PathInterpolator(0.33f, 0.0f, 0.1f, 1.0f), new PathInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
    }

    public BounceAnimation(View view, float scaleFrom, float scaleMid, float scaleTo, int upDuration, int downDuration, Interpolator upInterpolator, Interpolator downInterpolator) {
        this.mView = view;
        this.mScaleFrom = scaleFrom;
        this.mScaleMid = scaleMid;
        this.mScaleTo = scaleTo;
        this.mUpDuration = upDuration;
        this.mDownDuration = downDuration;
        this.mUpInterpolator = upInterpolator;
        this.mDownInterpolator = downInterpolator;
    }

    public void setBounceListener(BounceAnimationListener listener) {
        mListener = listener;
    }

    /**
     * Objects that are neither an Animator nor an Animation are ignored. Items take part only if
     * they are queued before startAnimation, and each kind joins only its own path: Animators with
     * startAnimation(true), Animations with the default path.
     */
    public void addAnimToAnimSet(Object animations) {
        if (animations instanceof Animator) {
            mAnimators.add((Animator) animations);
        } else if (animations instanceof Animation) {
            mAnimationSet.addAnimation((Animation) animations);
        }
    }

    public void startAnimation() {
        startAnimation(false);
    }

    public void startAnimation(boolean useObjectAnimation) {
        if (useObjectAnimation) {
            ObjectAnimator animation1;

            // No start value is given, so the first phase starts from the view's current scale,
            // and mScaleFrom is not used on this path.
            PropertyValuesHolder scaleXHolder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, mScaleMid);
            PropertyValuesHolder scaleYHolder1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, mScaleMid);
            animation1 = ObjectAnimator.ofPropertyValuesHolder(mView, scaleXHolder1, scaleYHolder1);
            animation1.setInterpolator(mUpInterpolator);

            PropertyValuesHolder scaleXHolder2 = PropertyValuesHolder.ofFloat(View.SCALE_X, mScaleTo);
            PropertyValuesHolder scaleYHolder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, mScaleTo);
            final ObjectAnimator finalAnimation = ObjectAnimator.ofPropertyValuesHolder(mView, scaleXHolder2, scaleYHolder2);
            finalAnimation.setDuration(mDownDuration);
            finalAnimation.setInterpolator(mDownInterpolator);

            // Ending the first phase notifies the listener before it starts the second, so
            // onBounceUpEnd arrives before the down phase begins.
            animation1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mListener != null) {
                        mListener.onBounceUpEnd();
                    }
                    finalAnimation.start();
                }
            });
            finalAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mListener != null) {
                        mListener.onBounceFinished();
                        mListener = null;
                    }
                }
            });

            mAnimators.add(animation1);

            AnimatorSet set = new AnimatorSet();
            // The set's duration and target overwrite those of every queued animator, so the
            // extras run for mUpDuration on mView. The second phase is not in the set and keeps
            // mDownDuration.
            set.playTogether(mAnimators);
            set.setTarget(mView);
            set.setDuration(mUpDuration);
            set.start();
        } else {
            ScaleAnimation animation1;

            // Pivot values of 0.5 relative to the view itself scale it about its centre.
            animation1 = new ScaleAnimation(mScaleFrom, mScaleMid, mScaleFrom, mScaleMid, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation1.setInterpolator(mUpInterpolator);
            animation1.setDuration(mUpDuration);
            // Fill-after keeps the middle scale once the phase ends. Without it the view would
            // snap back to mScaleFrom before the second phase is applied.
            animation1.setFillAfter(true);

            final ScaleAnimation finalAnimation = new ScaleAnimation(mScaleMid, mScaleTo, mScaleMid, mScaleTo, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            finalAnimation.setInterpolator(mDownInterpolator);
            finalAnimation.setDuration(mDownDuration);
            finalAnimation.setFillAfter(true);

            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mListener != null) {
                        mListener.onBounceUpEnd();
                    }
                    // Starting the second phase on the view replaces the running animation set.
                    mView.startAnimation(finalAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            finalAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mListener != null) {
                        mListener.onBounceFinished();
                        mListener = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The set copies the first phase's duration and interpolator, overriding those of any
            // Animation queued earlier, so they all run for mUpDuration.
            mAnimationSet.addAnimation(animation1);
            mAnimationSet.setDuration(animation1.getDuration());
            mAnimationSet.setInterpolator(animation1.getInterpolator());
            mAnimationSet.setFillAfter(true);

            mView.startAnimation(mAnimationSet);
        }
    }

    /**
     * These getters expose the configured timing so callers can line other animations up with the
     * bounce.
     */
    public Interpolator getBounceUpInterpolator() {
        return mUpInterpolator;
    }

    public Interpolator getBounceDownInterpolator() {
        return mDownInterpolator;
    }

    public int getBounceUpDuration() {
        return mUpDuration;
    }

    public int getBounceDownDuration() {
        return mDownDuration;
    }

}
