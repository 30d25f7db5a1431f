/*
 * Strategy that CircleType consults only for the cleaned status: its animators, start angle, tail
 * padding and angle range.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

interface Cleaned {
    ValueAnimator getAppearAnimator();
    ValueAnimator getDisappearAnimator();
    float getAppearDefaultAngle();
    ValueAnimator getAngleAnimator();
    int getTailPadding();
    int getAngleRange();
}
