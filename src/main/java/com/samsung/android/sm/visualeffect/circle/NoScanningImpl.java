/*
 * A scanning strategy whose appear and disappear animators are both null. ScoreFixCircle uses it.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

class NoScanningImpl implements Scanning {
    @Override
    public ValueAnimator getAppearAnimator() {
        return null;
    }

    @Override
    public ValueAnimator getDisappearAnimator() {
        return null;
    }
}
