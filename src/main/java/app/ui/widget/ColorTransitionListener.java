/*
 * Drives a color change on a text gradient. On each animator frame it blends every fromColors
 * entry toward the matching toColors entry with the evaluator at the current fraction, then
 * reapplies the gradient to the TextView.
 */
package app.ui.widget;

import android.animation.ValueAnimator;
import android.widget.TextView;

import animation.ColorEvaluator;
import app.velmelin.utils.VelmelinUtils;

public final class ColorTransitionListener implements ValueAnimator.AnimatorUpdateListener {
    public final int[] currentColors;
    public final int[] fromColors;
    public final ColorEvaluator evaluator;
    public final int[] toColors;
    public final TextView textView;

    public ColorTransitionListener(int[] fromColors, int[] currentColors, ColorEvaluator evaluator, int[] toColors, TextView textView) {
        this.fromColors = fromColors;
        this.currentColors = currentColors;
        this.evaluator = evaluator;
        this.toColors = toColors;
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, as from a float-valued animator, or the cast fails.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The loop runs over fromColors, so currentColors and toColors need at least as many
        // entries. currentColors is overwritten in place each frame.
        for (int i = 0; i < this.fromColors.length; i++) {
            this.currentColors[i] = this.evaluator.evaluate(floatValue, Integer.valueOf(this.fromColors[i]), Integer.valueOf(this.toColors[i])).intValue();
        }
        VelmelinUtils.applyTextGradient(this.textView, this.currentColors);
    }
}
