/*
 * Runs a repeating grow-and-fade animation on an image view while its window is visible. Window
 * visibility changes post start or stop codes through mHandler, which is built with this view as
 * its MessageReceiver. handleMessage starts the combined animator set, first moving to the next
 * image when a list is present. The set plays a fade-in then a fade-out, and its end listener
 * posts another start message unless the run was canceled, which keeps the cycle going. The
 * constructors must create the three animator sets before init(), because setAnimators() fills
 * them.
 */
package com.samsung.android.sm.common.visualeffect.view;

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

import com.samsung.android.sm.common.IconMessageHandler;
import com.samsung.android.sm.common.MessageReceiver;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class IconLoadingView extends ImageView implements MessageReceiver {

    private static final int MSG_START = 1001;
    private static final int MSG_STOP = 1002;

    private static final String TAG = "IconLoadingView";

    private long mFadeInDuration;
    private long mFadeOutDuration;

    /**
     * Index into mImageResourceIds, advanced before each cycle and wrapped at mLoadingStepTotal.
     */
    private int mCurrentLoadingStep = 0;
    private int mLoadingStepTotal = 1;

    private float mStartOpacity;
    private float mEndOpacity;
    private ArrayList<Integer> mImageResourceIds;
    private AnimatorSet mAnimatorSet;

    private AnimatorSet mFadeInAnimators;
    private AnimatorSet mFadeOutAnimators;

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

    public IconLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAnimatorSet = new AnimatorSet();
        mFadeInAnimators = new AnimatorSet();
        mFadeOutAnimators = new AnimatorSet();
        mHandler = new IconMessageHandler(this);
        init();
    }

    /**
     * With a null or empty list nothing changes. Otherwise the index is incremented and wrapped,
     * so with a total of 1 the step goes 0 to 1, wraps back to 0, and the first image is set again
     * each cycle.
     */
    private void setNextLoadingImage() {
        if (mImageResourceIds != null && mImageResourceIds.size() > 0) {
            if (++mCurrentLoadingStep >= mLoadingStepTotal) {
                mCurrentLoadingStep = 0;
            }
            setImageResource(mImageResourceIds.get(mCurrentLoadingStep));
        }
    }

    private void stopAnimation() {
        mAnimatorSet.cancel();
        mFadeOutAnimators.cancel();
        mFadeInAnimators.cancel();
    }

    @Override
    public void handleMessage(Message msg) {
        if (getVisibility() != VISIBLE || getWindowVisibility() != View.VISIBLE) {
            SemLog.w(TAG, "View is not visible. stop blink animation");
            stopAnimation();
            return;
        }

        switch (msg.what) {
            case MSG_START:
                setNextLoadingImage();
                mAnimatorSet.start();
                break;
            default:
                SemLog.w(TAG, "Stop blink animation " + msg.what);
                stopAnimation();
                break;
        }
    }

    protected void init() {
        // Durations and opacities must be set before setAnimators() reads them into the animators:
        // 650 ms in plus 500 ms out gives a 1150 ms cycle, from fully transparent to opaque and
        // back.
        mFadeInDuration = 650;
        mFadeOutDuration = 500;

        mStartOpacity = 0;
        mEndOpacity = 1;

        this.setAnimators();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        SemLog.i(TAG, "onWindowVisibilityChanged : " + visibility);
        // Pending messages are not removed here, so a start queued just before a hide still
        // reaches handleMessage, where the visibility check cancels it.
        if (visibility == VISIBLE) {
            mHandler.sendEmptyMessage(MSG_START);
        } else {
            mHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    protected void setAnimators() {
        float scaleXStartPoint = 0.8f;
        float scaleXEndPoint = 1.0f;

        ObjectAnimator fadeInObj1 = ObjectAnimator.ofFloat(this, View.SCALE_X, scaleXStartPoint, scaleXEndPoint);
        ObjectAnimator fadeInObj2 = ObjectAnimator.ofFloat(this, View.SCALE_Y, scaleXStartPoint, scaleXEndPoint);
        ObjectAnimator fadeInObj3 = ObjectAnimator.ofFloat(this, View.ALPHA, mStartOpacity, mEndOpacity);
        mFadeInAnimators.playTogether(fadeInObj1, fadeInObj2, fadeInObj3);
        // The fade-in scales both axes from 0.8 to 1.0 while alpha rises from 0 to 1, all sharing
        // one interpolator and duration.
        mFadeInAnimators.setInterpolator(new PathInterpolator(0.33f, 0.00f, 0.2f, 1.00f));
        mFadeInAnimators.setDuration(mFadeInDuration);

        ObjectAnimator fadeOutObj1 = ObjectAnimator.ofFloat(this, View.ALPHA, mEndOpacity, mStartOpacity);
        mFadeOutAnimators.playTogether(fadeOutObj1);
        mFadeOutAnimators.setInterpolator(new PathInterpolator(0.80f, 0.00f, 0.67f, 1.00f));
        mFadeOutAnimators.setDuration(mFadeOutDuration);

        // Playing the two sets in sequence makes one cycle, and the listener below restarts it.
        mAnimatorSet.playSequentially(mFadeInAnimators, mFadeOutAnimators);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            // cancel() reports onAnimationCancel before onAnimationEnd, so this flag lets
            // onAnimationEnd tell a stop from a natural finish. It is cleared afterwards so the
            // next run can loop again.
            private boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                // Snaps to the fade-in's starting values so the first frame matches them, whatever
                // state a canceled run left behind.
                setScaleX(scaleXStartPoint);
                setScaleY(scaleXStartPoint);
                setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCanceled) {
                    mHandler.sendEmptyMessage(MSG_START);
                }

                isCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }
        });
    }
}
