/*
 * Callback type that setInsetsListener stores on EdgeToEdgeHelper, with one method that takes
 * Insets.
 */
package app.base;

import android.graphics.Insets;

public interface InsetsListener {
    void onInsetsReceived(Insets insets);
}
