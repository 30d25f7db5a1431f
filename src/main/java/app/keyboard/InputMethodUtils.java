/*
 * Hides or minimizes the soft keyboard for a view's window, and only logs and returns when the
 * context or view is null.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemInputMethodManager;

public abstract class InputMethodUtils {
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
        // With the minimized-input feature flag on, the keyboard is minimized through the window
        // token even if the view is detached; otherwise it is hidden only when the view is
        // attached and its root insets report the IME visible, so null insets also skip hiding.
        if (SemCscFeature.getInstance().getBoolean("CscFeature_Common_SupportMinimizedSip")) {
            SemInputMethodManager.semMinimizeSoftInput(inputMethodManager, view.getWindowToken(), 22);
        } else if (view.isAttachedToWindow()) {
            WindowInsets rootWindowInsets = view.getRootWindowInsets();
            if (rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsets.Type.ime())) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
