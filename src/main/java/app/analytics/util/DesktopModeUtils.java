/*
 * Static checks for desktop mode and external displays, each reading a system service, a feature
 * flag or the configuration on every call.
 */
package app.analytics.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.desktopmode.SemDesktopModeState;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.compat.SemConfiguration;

public abstract class DesktopModeUtils {

    public static boolean hasExternalDisplay(Context context) {
        Display[] displays = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
        for (Display display : displays) {
            // Returns at the first display with this flag bit set. An empty display list gives
            // false.
            if ((display.getFlags() & 131072) != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDesktopDisplay(Context context) {
        SemDesktopModeManager desktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
        if (desktopModeManager != null) {
            SemDesktopModeState state = desktopModeManager.getDesktopModeState();
            // A missing desktop-mode service or a null state both give false. Otherwise only
            // display type 101 counts.
            return state != null && state.getDisplayType() == 101;
        }
        return false;
    }

    public static boolean isDesktopWindowingEnabled(Context context) {
        boolean bl = context != null;
        // The &= evaluates the feature flag even when context is null, which does not touch
        // context. The && on the next line then skips context.getResources() whenever bl is false.
        bl &= SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_DESKTOP_WINDOWING");
        return bl && (1 == SemConfiguration.semDesktopModeEnabled(context.getResources().getConfiguration()));
    }

    public static boolean isExternalDisplayAvailable(Context context) {
        // Gives the same result as hasExternalDisplay.
        return DesktopModeUtils.hasExternalDisplay(context);
    }
}
