/*
 * Makes a TextView pulse its opacity in an endless two-phase cycle while both the view and its
 * window are visible. A handler message starts each animator, and each animator's final frame
 * posts a delayed message for the other, so darken and brighten phases alternate. Window
 * visibility changes start or stop the cycle, and onDraw applies the shared mAlpha value that the
 * animators write.
 */
package com.samsung.android.sm.visualeffect.text;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.resources.attrs.styleable.PowerModeAdapter;

import com.samsung.android.sm.visualeffect.interpolator.SineInOut33;
import com.samsung.android.util.SemLog;

public class BlinkingView extends TextView {

    private static final String TAG = "BlinkingView";

    /**
     * Message codes for the handler: the first two start an animation phase, while MSG_STOP, like
     * any unknown code, falls through to stopping both animators.
     */
    private static final int MSG_DARKEN = 1000;
    private static final int MSG_BRIGHTEN = 1001;
    private static final int MSG_STOP = 1002;

    /**
     * Wait after the brighten animation ends before darkening starts again; 717 ms by default.
     */
    private long mStartDelayOfDark;

    /**
     * Wait after darkening ends before brightening starts; 500 ms by default.
     */
    private long mStartDelayOfBright;

    /**
     * Alpha bounds: darkening moves from mStartOpacity to mEndOpacity, and brightening moves back.
     */
    private float mStartOpacity;
    private float mEndOpacity;

    private float mAlpha;

    private ValueAnimator mDarkenAnimator;
    private ValueAnimator mBrightenAnimator;

    public BlinkingView(Context context) {
        super(context);
        init(context, null);
    }

    public BlinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor creates the animators through init.
        init(context, attrs);
    }

    public BlinkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                PowerModeAdapter.BlinkingView);
        // Defaults apply when a styled attribute is absent, so one cycle is 333 ms up, a 500 ms
        // hold, 167 ms down and a 717 ms hold, about 1717 ms.
        long darkenDuration = a.getInteger(1, 333);
        long brightenDuration = a.getInteger(0, 167);
        mStartDelayOfDark = a.getInteger(4, 717);
        mStartDelayOfBright = a.getInteger(3, 500);

        mStartOpacity = a.getFloat(5, 0.3f);
        mEndOpacity = a.getFloat(2, 0.94f);
        mDarkenAnimator = ValueAnimator.ofFloat(mStartOpacity, mEndOpacity);
        mDarkenAnimator.setInterpolator(new SineInOut33());
        mDarkenAnimator.setDuration(darkenDuration);
        mDarkenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (Float) animation.getAnimatedValue();
                invalidate();
                // Only an update equal to the end value queues the next phase, so intermediate
                // frames schedule nothing.
                if (mAlpha == mEndOpacity) {
                    mHandler.sendEmptyMessageDelayed(MSG_BRIGHTEN,
                            mStartDelayOfBright);
                }
            }
        });

        mBrightenAnimator = ValueAnimator.ofFloat(mEndOpacity, mStartOpacity);
        mBrightenAnimator.setInterpolator(new SineInOut33());
        mBrightenAnimator.setDuration(brightenDuration);
        mBrightenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (Float) animation.getAnimatedValue();
                invalidate();
                if (mAlpha == mStartOpacity) {
                    mHandler.sendEmptyMessageDelayed(MSG_DARKEN,
                            mStartDelayOfDark);
                }
            }
        });

        a.recycle();
    }

    /**
     * Bound to the looper of the constructing thread; every message rechecks visibility, so a
     * phase queued before the view was hidden stops instead of starting.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getVisibility() != VISIBLE || getWindowVisibility() != VISIBLE) {
                SemLog.w(TAG, "View is not visible. stop blink animation");
                stopAnimation();
            } else {
                switch (msg.what) {
                    case MSG_DARKEN:
                        mDarkenAnimator.start();
                        break;
                    case MSG_BRIGHTEN:
                        mBrightenAnimator.start();
                        break;
                    default:
                        SemLog.w(TAG, "Stop blink animation " + msg.what);
                        stopAnimation();
                        break;
                }
            }
        }
    };

    private void stopAnimation() {
        mDarkenAnimator.cancel();
        mBrightenAnimator.cancel();
    }

    /**
     * invalidate() from the update listeners leads here, where the latest animated value becomes
     * the view's alpha before the text is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        setAlpha(mAlpha);
        super.onDraw(canvas);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Clearing queued messages first leaves only one cycle running when the window becomes
        // visible again.
        if (visibility == View.VISIBLE) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(MSG_DARKEN);
        } else {
            mHandler.sendEmptyMessage(MSG_STOP);
        }
    }
}
