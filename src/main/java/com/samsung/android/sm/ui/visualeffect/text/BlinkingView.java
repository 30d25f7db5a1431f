/*
 * A TextView that redraws itself at a stored alpha and, when built from XML attributes, owns two
 * animators that run from a minimum to a maximum alpha and back. Window visibility changes post a
 * message to a handler that is given this view. onDraw applies currentAlpha before the text is
 * painted, so whatever writes currentAlpha controls the visible fade.
 */
package com.samsung.android.sm.ui.visualeffect.text;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.sm.StyleableIds;
import com.samsung.android.sm.ui.visualeffect.interpolator.HourInterpolator;

public class BlinkingView extends TextView {
    /**
     * Alpha applied on every draw; as a float field it starts at 0 until something assigns it.
     */
    float currentAlpha;
    float maxAlpha;
    float minAlpha;
    ValueAnimator fadeInAnimator;
    ValueAnimator fadeOutAnimator;
    /**
     * Read from attribute indices 0 and 1, defaulting to 717 ms and 500 ms.
     */
    long pauseDuration;
    long blinkDuration;
    @SuppressLint({"HandlerLeak"})
    Handler handler;

    /**
     * Only this constructor reads the styled attributes, so only views built through it get the
     * animators that stopAnimators cancels.
     */
    public BlinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new BlinkingHandler(this);
        readAttributes(context, attrs);
    }

    public BlinkingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new BlinkingHandler(this);
    }

    public BlinkingView(Context context) {
        super(context);
        this.handler = new BlinkingHandler(this);
    }

    final void stopAnimators() {
        this.fadeInAnimator.cancel();
        this.fadeOutAnimator.cancel();
    }

    /**
     * Fade in runs from minAlpha to maxAlpha over attribute 4 (default 333 ms), and fade out runs
     * back over attribute 5 (default 167 ms). With the defaults the text swings between 0.3 and
     * 0.94 alpha. The typed array is recycled only after every value has been read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.Styleable.BlinkingView);
        long blinkFadeinDuration = (long) ta.getInteger(4, 333);
        long blinkFadeoutDuration = (long) ta.getInteger(5, 167);
        this.pauseDuration = (long) ta.getInteger(0, 717);
        this.blinkDuration = (long) ta.getInteger(1, 500);
        this.minAlpha = ta.getFloat(2, 0.3f);
        this.maxAlpha = ta.getFloat(3, 0.94f);
        this.fadeInAnimator = ValueAnimator.ofFloat(new float[]{this.minAlpha, this.maxAlpha});
        this.fadeInAnimator.setInterpolator(new HourInterpolator());
        this.fadeInAnimator.setDuration(blinkFadeinDuration);
        this.fadeInAnimator.addUpdateListener(new FadeInUpdateListener(this));
        this.fadeOutAnimator = ValueAnimator.ofFloat(new float[]{this.maxAlpha, this.minAlpha});
        this.fadeOutAnimator.setInterpolator(new HourInterpolator());
        this.fadeOutAnimator.setDuration(blinkFadeoutDuration);
        this.fadeOutAnimator.addUpdateListener(new FadeOutUpdateListener(this));
        ta.recycle();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE, and any other visibility sends the other message code, so the handler
        // is told both when the window is shown and when it is hidden.
        if (visibility == 0) {
            this.handler.sendEmptyMessage(1000);
        } else {
            this.handler.sendEmptyMessage(1002);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Setting the alpha here, on each draw, keeps the view's alpha in step with currentAlpha.
        setAlpha(this.currentAlpha);
        super.onDraw(canvas);
    }
}
