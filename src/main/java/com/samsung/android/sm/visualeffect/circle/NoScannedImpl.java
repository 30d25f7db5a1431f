/*
 * A scanned strategy with no animation: both animator getters return null and the disappear start
 * angle is 0. ScoreFixCircle uses it.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

class NoScannedImpl implements Scanned {
    @Override
    public float getDisappearStartAngle() {
        return 0f;
    }

    @Override
    public ValueAnimator getAppearAnimator() {
        return null;
    }

    @Override
    public ValueAnimator getDisappearAnimator() {
        return null;
    }
}
