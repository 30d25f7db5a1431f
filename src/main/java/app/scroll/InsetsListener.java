/*
 * Forwards onInsetsReceived to onInsetsChanged, so implementers write only onInsetsChanged.
 */
package app.scroll;

import android.graphics.Insets;

public interface InsetsListener extends app.base.InsetsListener {
    void onInsetsChanged(Insets insets);

    @Override
    default void onInsetsReceived(Insets insets) {
        onInsetsChanged(insets);
    }
}
