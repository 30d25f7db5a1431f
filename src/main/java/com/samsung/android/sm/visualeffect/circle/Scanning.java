/*
 * The scanning-phase strategy: one appear animator and one disappear animator.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

interface Scanning {
    ValueAnimator getAppearAnimator();
    ValueAnimator getDisappearAnimator();
}
