// Stand-in for the SESL go-to-top animation: fades the button with the animated value.
package androidx.core.widget;

import android.animation.ValueAnimator;

public final class SeslGoToTopAnimationHelper {
    private SeslGoToTopAnimationHelper() {
    }

    /** Update listener: the animated value is the button's alpha. */
    public static void b(SeslGoToTopImageView view, ValueAnimator animator) {
        view.setAlpha((Float) animator.getAnimatedValue());
    }
}
