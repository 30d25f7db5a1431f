/*
 * Shows a pulsing loading icon that steps through a list of drawable resources. Each pass moves to
 * the next image, then plays a 650 ms grow-and-fade-in followed by a 500 ms fade-out. Window
 * visibility changes send MSG_START or MSG_STOP to mHandler, and handleMessage either starts one
 * pass or cancels all animators. The end of each pass that was not cancelled sends MSG_START
 * again, which keeps the loop going. Each constructor must create the three AnimatorSets and the
 * handler before calling init, because init calls setAnimators, which links those sets and
 * captures the durations and opacities.
 */
package com.samsung.android.sm.visualeffect.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.samsung.android.sm.common.MessageReceiver;
import com.samsung.android.sm.common.IconMessageHandler;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class IconLoadingView extends ImageView implements MessageReceiver {

    private static final String TAG = "IconLoadingView";

    private long mFadeInDuration;
    private long mFadeOutDuration;
    private float mStartOpacity;
    private float mEndOpacity;

    private static final int MSG_START = 1001;
    private static final int MSG_STOP = 1002;

    private ArrayList<Integer> mImageResourceIds;
    /**
     * mCurrentLoadingStep is the index of the image shown and mLoadingStepTotal is the bound where
     * it wraps; with the default total of 1, every advance wraps straight back to 0.
     */
    private int mCurrentLoadingStep = 0;
    private int mLoadingStepTotal = 1;

    /**
     * Plays mFadeInAnimators and then mFadeOutAnimators; its listener restarts the loop.
     */
    private AnimatorSet mAnimatorSet;

    private AnimatorSet mFadeInAnimators;
    private AnimatorSet mFadeOutAnimators;

    /**
     * Built with this view as its MessageReceiver; the MSG_START and MSG_STOP codes sent to it are
     * handled in handleMessage.
     */
    private IconMessageHandler mHandler;

    public IconLoadingView(Context context) {
        super(context);
        mAnimatorSet = new AnimatorSet();
        mFadeInAnimators = new AnimatorSet();
        mFadeOutAnimators = new AnimatorSet();
        mHandler = new IconMessageHandler(this);
        init();
    }

    public IconLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mAnimatorSet = new AnimatorSet();
        mFadeInAnimators = new AnimatorSet();
        mFadeOutAnimators = new AnimatorSet();
        mHandler = new IconMessageHandler(this);

        init();
    }

    public IconLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimatorSet = new AnimatorSet();
        mFadeInAnimators = new AnimatorSet();
        mFadeOutAnimators = new AnimatorSet();
        mHandler = new IconMessageHandler(this);
        init();
    }

    /**
     * Advances with wraparound. After setImageList with 3 images the step is 3, so the first call
     * makes it 4, which is at least 3, and resets it to 0; later calls show 1, 2, 0 and so on.
     * Does nothing while the list is null or empty.
     */
    private void setNextLoadingImage() {
        if (mImageResourceIds != null && mImageResourceIds.size() > 0) {
            mCurrentLoadingStep = mCurrentLoadingStep + 1;

            if (mCurrentLoadingStep >= mLoadingStepTotal) {
                mCurrentLoadingStep = 0;
            }

            setImageResource(mImageResourceIds.get(mCurrentLoadingStep));
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Acts only while both the view and its window are visible; otherwise it cancels, so a
        // MSG_START already queued cannot restart a hidden view.
        if (getVisibility() == View.VISIBLE && getWindowVisibility() == View.VISIBLE) {
            switch (message.what) {
                case MSG_START:
                    setNextLoadingImage();
                    mAnimatorSet.start();
                    break;

                // Every code other than MSG_START, MSG_STOP included, stops the loop.
                default:
                    SemLog.w(TAG, "Stop blink animation " + message.what);
                    stopAnimation();
                    break;
            }
        } else {
            SemLog.w(TAG, "View is not visible. stop blink animation");
            stopAnimation();
        }

    }

    /**
     * Cancelling mAnimatorSet calls onAnimationCancel and then onAnimationEnd, and the isCanceled
     * flag keeps that end from sending MSG_START again.
     */
    private void stopAnimation() {
        mAnimatorSet.cancel();
        mFadeOutAnimators.cancel();
        mFadeInAnimators.cancel();
    }

    /**
     * These values must be set before setAnimators, because the animators are built from them; one
     * full pass lasts 650 + 500 = 1150 ms.
     */
    protected void init() {
        mFadeInDuration = 650;
        mFadeOutDuration = 500;
        mStartOpacity = 0.0f;
        mEndOpacity = 1.0f;
        setAnimators();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        SemLog.i(TAG, "onWindowVisibilityChanged : " + visibility);
        // A visible window starts the loop, and any other visibility stops it.
        if (visibility == View.VISIBLE) {
            mHandler.sendEmptyMessage(MSG_START);
        } else {
            mHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    protected void setAnimators() {
        float curveStartSize = 0.8f;
        float curveEndSize = 1.0f;

        //Fade-in animation
        ObjectAnimator fadeInScaleXAnimator = ObjectAnimator.ofFloat(this,
                View.SCALE_X, curveStartSize, curveEndSize);
        ObjectAnimator fadeInScaleYAnimator = ObjectAnimator.ofFloat(this,
                View.SCALE_Y, curveStartSize, curveEndSize);
        ObjectAnimator fadeInAlphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA,
                mStartOpacity, mEndOpacity);
        mFadeInAnimators.playTogether(fadeInScaleXAnimator, fadeInScaleYAnimator, fadeInAlphaAnimator);
        // Cubic Bézier easing with these control points, applied to all three fade-in animators.
        mFadeInAnimators.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f));
        mFadeInAnimators.setDuration(mFadeInDuration);

        //Fade-out animation
        ObjectAnimator fadeOutAlphaAnimator = ObjectAnimator.ofFloat(this,
                View.ALPHA, mEndOpacity, mStartOpacity);
        mFadeOutAnimators.playTogether(fadeOutAlphaAnimator);
        mFadeOutAnimators.setInterpolator(new PathInterpolator(0.8f, 0.0f, 0.67f, 1.0f));
        mFadeOutAnimators.setDuration(mFadeOutDuration);

        // The fade-out begins only after the fade-in finishes.
        mAnimatorSet.playSequentially(mFadeInAnimators, mFadeOutAnimators);

        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            // Set by a cancel, then read and reset by the onAnimationEnd that follows, so later
            // passes that end normally still restart.
            private boolean isCanceled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCanceled) {
                    mHandler.sendEmptyMessage(MSG_START);
                }
                isCanceled = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Each pass ends at scale 1 and alpha 0, so scale and alpha are reset to the
                // fade-in start values before the next pass begins.
                setScaleX(curveStartSize);
                setScaleY(curveStartSize);
                setAlpha(0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }
        });
    }

    /**
     * Stores the caller's list, not a copy, and sets the step to the list size so the next advance
     * wraps to index 0. A null list is ignored. An empty list sets both values to 0, and
     * setNextLoadingImage then skips.
     */
    public void setImageList(ArrayList<Integer> imageRes) {
        if (imageRes != null) {
            mImageResourceIds = imageRes;
            mLoadingStepTotal = mImageResourceIds.size();
            mCurrentLoadingStep = mLoadingStepTotal;
        }
    }
}
