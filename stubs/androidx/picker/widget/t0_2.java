// Stand-in for the SESL number picker's spinner delegate (short name t0_2): the picker it drives, whether its
// edit-text mode is on (g0) and its keyboard up (h0), and the back callback it registers while editing (Z0).
package androidx.picker.widget;

import android.content.Context;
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

    public t0_2(SeslNumberPicker picker) {
        this.a = picker.getContext();
        this.b = picker;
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

    /** Turns edit-text mode on or off. */
    public void w(boolean editTextMode) {
        g0 = editTextMode;
        b.setEditTextMode(editTextMode);
    }
}
