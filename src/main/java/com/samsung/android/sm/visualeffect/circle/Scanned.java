/*
 * The scanned-phase strategy: an appear animator, a disappear animator and a disappear start
 * angle.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

interface Scanned {
    float getDisappearStartAngle();
    ValueAnimator getAppearAnimator();
    ValueAnimator getDisappearAnimator();
}
