/*
 * Pulses a text view's opacity in an endless loop while both the view and its window are visible.
 * Two value animators write into mAlpha, which onDraw applies before drawing. Each animator posts
 * a delayed message to the handler when it reaches its final value, and the handler then starts
 * the opposite animator, so handler messages drive the loop rather than animator repeats. Window
 * visibility changes clear pending messages and then either start the loop with the
 * opacity-raising pass or post a stop message.
 */
package com.samsung.android.sm.common.visualeffect.text;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import lib.common.app.base.ResourceStyleables;

import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33;
import com.samsung.android.util.SemLog;

public class BlinkingView extends TextView {

    private static final String TAG = "BlinkingView";
    private static final int MSG_DARKEN = 1000;
    private static final int MSG_BRIGHTEN = 1001;
    private static final int MSG_STOP = 1002;

    private ValueAnimator mDarkenAnimator;
    private ValueAnimator mBrightenAnimator;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getVisibility() != VISIBLE || getWindowVisibility() != VISIBLE) {
                SemLog.w(TAG, "View is not visible. stop blink animation");
                stopAnimation();
                return;
            }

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
    };
    private long mStartDelayOfDark;
    private long mStartDelayOfBright;
    private float mStartOpacity;
    private float mEndOpacity;
    /**
     * Opacity produced by whichever animator updated last; it holds the default 0 until the first
     * update arrives.
     */
    private float mAlpha;

    public BlinkingView(Context context) {
        super(context);
        init(context, null);
    }

    public BlinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BlinkingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Durations and delays come from styled attributes by index. With the defaults, one full
        // cycle is 333 ms rising from 0.3 to 0.94, a 500 ms pause, 167 ms falling back and a 717
        // ms pause: 1717 ms in all.
        TypedArray attr = context.obtainStyledAttributes(attrs, ResourceStyleables.BlinkingView);
        long darkenDuration = attr.getInteger(1, 333);
        long brightenDuration = attr.getInteger(0, 167);
        mStartDelayOfDark = attr.getInteger(4, 717);
        mStartDelayOfBright = attr.getInteger(3, 500);
        mStartOpacity = attr.getFloat(5, 0.3f);
        mEndOpacity = attr.getFloat(2, 0.94f);

        mDarkenAnimator = ValueAnimator.ofFloat(mStartOpacity, mEndOpacity);
        mDarkenAnimator.setInterpolator(new SineInOut33());
        mDarkenAnimator.setDuration(darkenDuration);
        mDarkenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (float) animation.getAnimatedValue();
                invalidate();
                // Only an update whose value equals the end opacity exactly queues the falling
                // pass; earlier frames just redraw.
                if (mAlpha == mEndOpacity) {
                    mHandler.sendEmptyMessageDelayed(MSG_BRIGHTEN, mStartDelayOfBright);
                }
            }
        });

        mBrightenAnimator = ValueAnimator.ofFloat(mEndOpacity, mStartOpacity);
        mBrightenAnimator.setInterpolator(new SineInOut33());
        mBrightenAnimator.setDuration(brightenDuration);
        mBrightenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (float) animation.getAnimatedValue();
                invalidate();
                // Reaching the start opacity exactly queues the next rising pass after its own
                // delay, closing the loop.
                if (mAlpha == mStartOpacity) {
                    mHandler.sendEmptyMessageDelayed(MSG_DARKEN, mStartDelayOfDark);
                }
            }
        });

        attr.recycle();
    }

    private void stopAnimation() {
        mDarkenAnimator.cancel();
        mBrightenAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Applying the stored opacity here gives each invalidate() from the animators a new alpha.
        setAlpha(mAlpha);
        super.onDraw(canvas);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Pending messages are dropped first so repeated visibility changes can't leave two loops
        // interleaving or a stale pass queued behind a stop.
        mHandler.removeCallbacksAndMessages(null);
        if (visibility == VISIBLE) {
            mHandler.sendEmptyMessage(MSG_DARKEN);
        } else {
            mHandler.sendEmptyMessage(MSG_STOP);
        }
    }
}
