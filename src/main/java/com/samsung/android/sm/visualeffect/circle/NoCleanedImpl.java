/*
 * A cleaned strategy that provides nothing: all three animator getters return null and the tail
 * padding, angle range and appear angle are zero. ScoreboardCircle selects it as its cleaned
 * strategy.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

public class NoCleanedImpl implements Cleaned {

    @Override
    public ValueAnimator getAngleAnimator() {
        return null;
    }

    @Override
    public ValueAnimator getAppearAnimator() {
        return null;
    }

    @Override
    public ValueAnimator getDisappearAnimator() {
        return null;
    }

    @Override
    public int getTailPadding() {
        return 0;
    }

    @Override
    public int getAngleRange() {
        return 0;
    }

    @Override
    public float getAppearDefaultAngle() {
        return 0f;
    }

}
