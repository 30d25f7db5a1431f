// Stand-in for the SESL fading-edge helper: keeps the bottom inset the fading edge must stay above.
package androidx.core.util;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class SeslFadingEdgeHelperImpl {
    public int bottomInset;

    /** Insets listener: records the system-bar and keyboard bottom inset and redraws the view. */
    public static WindowInsetsCompat a(SeslFadingEdgeHelperImpl helper, View view, WindowInsetsCompat insets) {
        helper.bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime()).bottom;
        view.invalidate();
        return insets;
    }
}
