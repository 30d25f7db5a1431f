/*
 * Adapts a LottieAnimationView into a BooleanSupplier. Each call evaluates j() on the view's t
 * field afresh.
 */
package app.analytics.util;

import com.airbnb.lottie.LottieAnimationView;

import java.util.function.BooleanSupplier;

public final class LottieBooleanSupplier implements BooleanSupplier {
    public final LottieAnimationView view;

    public LottieBooleanSupplier(LottieAnimationView view) {
        this.view = view;
    }

    @Override // java.util.function.BooleanSupplier
    public final boolean getAsBoolean() {
        return this.view.t.j();
    }
}
