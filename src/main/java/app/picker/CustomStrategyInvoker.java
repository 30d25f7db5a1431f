/*
 * Defers a call on a CustomStrategy until invoke runs. Mode 0 calls CustomStrategy.b and every
 * other mode calls CustomStrategy.a, each on the strategy stored at construction.
 */
package app.picker;

import androidx.picker.features.composable.custom.CustomStrategy;

import vl.a_2;

public final class CustomStrategyInvoker implements a_2 {
    public final int mode;
    public final CustomStrategy strategy;

    public CustomStrategyInvoker(CustomStrategy customStrategy, int i) {
        this.mode = i;
        this.strategy = customStrategy;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CustomStrategy.b(this.strategy);
            default:
                return CustomStrategy.a(this.strategy);
        }
    }
}
