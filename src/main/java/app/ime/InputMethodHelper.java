/*
 * Hides the soft keyboard for a view's window, logging and returning early when the context or the
 * view is null. When the vendor feature flag is on, it minimizes the input method through the
 * vendor call and skips the checks below; otherwise it hides the keyboard only when the view is
 * attached and its root insets report the IME as visible.
 */
package app.ime;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemInputMethodManager;

public abstract class InputMethodHelper {
    public static void hideKeyboard(Context context, View view) {
        if (context == null) {
            SemLog.i("DC.IM", "empty context");
            return;
        }
        if (view == null) {
            SemLog.i("DC.IM", "view is unavailable");
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (SemCscFeature.getInstance().getBoolean("CscFeature_Common_SupportMinimizedSip")) {
            SemInputMethodManager.semMinimizeSoftInput(inputMethodManager, view.getWindowToken(), 22);
        } else {
            // A detached view has no window token or root insets to check, so nothing is hidden.
            if (!view.isAttachedToWindow()) {
                return;
            }
            WindowInsets rootWindowInsets = view.getRootWindowInsets();
            if (rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsets.Type.ime())) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
