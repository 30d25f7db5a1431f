/*
 * Hooks for restoring state when turned on and for switching off dependent features.
 */
package app.feature;

import android.content.Context;

public interface ToggleCallback {
    void restoreOnTurnedOn(Context context, boolean enabled);

    void turnOffDependentFeatures(Context context);
}
