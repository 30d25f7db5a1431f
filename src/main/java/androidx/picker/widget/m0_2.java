package androidx.picker.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedCallback;

import priridex.PririDexDialogFragment;

// Runs a number picker step (constructed with the picker), or handles the back gesture of a dialog fragment
// (constructed with the kind and the fragment).
public final class m0_2 implements Runnable, OnBackInvokedCallback {
    public final t0_2 b;
    public final int a;
    public final Object target;

    public m0_2(t0_2 numberPicker, int type) {
        this.a = type;
        this.b = numberPicker;
        this.target = null;
    }

    public m0_2(int kind, Object target) {
        this.a = kind;
        this.b = null;
        this.target = target;
    }

    // Kind 1: back in the power share dialog acts as its negative button, as the dialog's key listener does.
    @Override
    public final void onBackInvoked() {
        ((PririDexDialogFragment) this.target).onNegativeClick();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Case 0 keeps trying to show the keyboard and stops once h0 is cleared, the edit text
        // loses focus or showSoftInput succeeds.
        switch (this.a) {
            case 0:
                t0_2 numberPicker = this.b;
                Context context = numberPicker.a;
                View editText = numberPicker.e;
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                // Retry until the soft keyboard is shown
                if (inputMethodManager != null && numberPicker.h0 && editText.isFocused() && !inputMethodManager.showSoftInput(editText, 0)) {
                    numberPicker.b.postDelayed(new z0(4, this), 20L);
                }
                break;
            case 1:
                t0_2 numberPicker2 = this.b;
                numberPicker2.U = true;
                if (numberPicker2.g0) {
                    // m0 is set only while g0 is set; U is set regardless.
                    numberPicker2.m0 = true;
                }
                break;
            default:
                t0_2 numberPicker3 = this.b;
                numberPicker3.U = true;
                numberPicker3.V = true;
                // b() gets the inverse of q after U and V are both set.
                numberPicker3.b(!numberPicker3.q);
                break;
        }
    }
}
