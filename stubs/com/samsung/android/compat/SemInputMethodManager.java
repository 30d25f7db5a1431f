// Stand-in for the phone platform's InputMethodManager.semMinimizeSoftInput: the framework has no
// minimised keyboard, so the keyboard is hidden.
package com.samsung.android.compat;

import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public final class SemInputMethodManager {
    private SemInputMethodManager() {}

    public static boolean semMinimizeSoftInput(InputMethodManager imm, IBinder windowToken, int flags) {
        return imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
