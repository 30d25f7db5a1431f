/*
 * Abstract hook for subclasses that turn an AnimationConfig into a ValueAnimator.
 */
package app.animation3;

import android.animation.ValueAnimator;

import effect.AnimationConfig;

public abstract class AnimatorFactory {
    public abstract ValueAnimator createAnimator(AnimationConfig config);
}
