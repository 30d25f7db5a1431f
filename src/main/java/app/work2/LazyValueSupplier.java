/*
 * Supplies one value per kind on each invoke: the device SDK level for kind 0, a new
 * ButtonLayoutHelper for kind 1, and the single ChangeSignal instance for every other kind.
 */
package app.work2;

import android.os.Build;

import buttons.ButtonLayoutHelper;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

import constants.LayoutConstants;
import constants.PolicyConstants;

import kotlin.jvm.functions.Function0;

import lang.ChangeSignal;

public final class LazyValueSupplier implements Function0<Object> {
    public final int kind;

    public LazyValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ChangeSignal changeSignal = ChangeSignal.INSTANCE;
        switch (kind) {
            case 0:
                // SDK_INT is boxed to an Integer to fit the Object return type.
                return Build.VERSION.SDK_INT;
            case 1:
                int x = DividerButtonLayout.x;
                // A fresh helper on every call, unlike the shared signal of the other kinds.
                return new ButtonLayoutHelper();
            case 2:
                int i = LayoutConstants.VALUE;
                return changeSignal;
            default:
                int i2 = PolicyConstants.VALUE;
                return changeSignal;
        }
    }
}
