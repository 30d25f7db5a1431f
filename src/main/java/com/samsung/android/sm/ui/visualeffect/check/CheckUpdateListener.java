package com.samsung.android.sm.ui.visualeffect.check;

import android.animation.ValueAnimator;

/**
 * Draws the check mark along its two strokes as the animation runs from 0 to 1: the first stroke
 * fills until the travelled distance passes its size, and the rest goes to the second, rising
 * stroke. x and y switch strokes separately.
 */
final class CheckUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DoneView view;

    CheckUpdateListener(DoneView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        DoneView v = this.view;
        float posX = (v.seg1Width + v.seg2Width) * fraction;
        float posY = (v.seg1Height + v.liftHeight) * fraction;
        if (posX < v.seg1Width) {
            v.segment1X = posX;
        } else {
            v.segment1X = v.seg1Width;
            v.segment2X = posX - v.seg1Width;
        }
        if (posY < v.seg1Height) {
            v.segment1Y = posY;
        } else {
            v.segment1Y = v.seg1Height;
            v.segment2Y = -(posY - v.seg1Height);
        }
        v.invalidate();
    }
}
