/*
 * Scanning animators for a ring with no background. Each getter builds a new one-second 0-to-360
 * animator per call. The appear curve starts slowly, and the disappear curve (0.17, 0.29, 0.5,
 * 1.0) starts quickly and eases into the end.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

class ScanningWithoutBgImpl implements Scanning {

    @Override
    public ValueAnimator getAppearAnimator() {
        ValueAnimator appearAnimator = ValueAnimator.ofFloat(0, 360);
        appearAnimator.setInterpolator(new PathInterpolator(0.80f, 0.00f, 0.83f, 0.80f));
        appearAnimator.setDuration(1000);
        return appearAnimator;
    }

    @Override
    public ValueAnimator getDisappearAnimator() {
        ValueAnimator disappearAnimator = ValueAnimator.ofFloat(0, 360);
        disappearAnimator.setInterpolator(new PathInterpolator(0.17f, 0.29f, 0.5f, 1.00f));
        disappearAnimator.setDuration(1000);
        return disappearAnimator;
    }
}
