/*
 * Abstract factory that turns animation parameters into a ValueAnimator.
 */
package app.animation2;

import android.animation.ValueAnimator;

import effect.AnimationParams;

public abstract class AnimatorProvider {
    public abstract ValueAnimator createAnimator(AnimationParams animationParams);
}
