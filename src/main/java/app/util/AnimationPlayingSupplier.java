/*
 * Wraps a Lottie animation view as a BooleanSupplier whose answer, on each call, is the result of
 * j() on the view's field t.
 */
package app.util;

import com.airbnb.lottie.LottieAnimationView;

import java.util.function.BooleanSupplier;

public final class AnimationPlayingSupplier implements BooleanSupplier {
    public final LottieAnimationView animationView;

    public AnimationPlayingSupplier(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override
    public final boolean getAsBoolean() {
        return animationView.t.j();
    }
}
