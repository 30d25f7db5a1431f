// Stand-in for the SESL number picker's spinner delegate (short name t0_2): the picker it drives, whether its
// edit-text mode is on (g0) and its keyboard up (h0), and the back callback it registers while editing (Z0); its edit
// text (e; z shows the keyboard for it), the long-press state (U: a press is held, V: it repeats, m0: it started in edit-text mode), the step
// direction (q: downwards), the current float and int values of its value animations (M0, r0) and the one-step
// change of the value (b).
package androidx.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class t0_2 {
    public final Context a;
    public final SeslNumberPicker b;
    /** Edit-text mode is on. */
    public boolean g0;
    /** The keyboard is shown for the edit text. */
    public boolean h0;
    /** The last back press was taken by the picker. */
    public boolean r;
    /** The back callback registered while editing. */
    public OnBackInvokedCallback Z0;
    /** The picker's edit text, or null when it has none. */
    public final EditText e;
    /** A press is held on the picker. */
    public boolean U;
    /** The held press repeats its step. */
    public boolean V;
    /** The held press began in edit-text mode. */
    public boolean m0;
    /** The held press steps downwards. */
    public boolean q;
    /** The float value of the picker's running value animation, redrawn on each frame. */
    public float M0;
    /** The int value of the picker's running value animation, redrawn on each frame. */
    public int r0;

    public t0_2(SeslNumberPicker picker) {
        this.a = picker.getContext();
        this.b = picker;
        EditText editText = null;
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                editText = (EditText) picker.getChildAt(i);
                break;
            }
        }
        this.e = editText;
    }

    /** Changes the value by one step, up when increment is true, wrapping around when the wheel wraps. */
    public void b(boolean increment) {
        int value = b.getValue() + (increment ? 1 : -1);
        if (value > b.getMaxValue()) {
            value = b.getWrapSelectorWheel() ? b.getMinValue() : b.getMaxValue();
        } else if (value < b.getMinValue()) {
            value = b.getWrapSelectorWheel() ? b.getMaxValue() : b.getMinValue();
        }
        b.setValue(value);
    }

    /** The dispatcher that back callbacks are registered with, or null off a window. */
    public OnBackInvokedDispatcher h() {
        return b.findOnBackInvokedDispatcher();
    }

    /** Hides the keyboard. */
    public void k() {
        InputMethodManager inputMethodManager = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(b.getWindowToken(), 0);
        }
        h0 = false;
    }

    /** Shows the keyboard for the edit text, when the picker has one. */
    public void z() {
        InputMethodManager inputMethodManager = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && e != null) {
            e.requestFocus();
            inputMethodManager.showSoftInput(e, 0);
            h0 = true;
        }
    }

    /** Turns edit-text mode on or off. */
    public void w(boolean editTextMode) {
        g0 = editTextMode;
        b.setEditTextMode(editTextMode);
    }
}
