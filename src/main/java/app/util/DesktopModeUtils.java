/*
 * Static checks for desktop mode and external displays, based on the display service, the desktop
 * mode service and a device feature flag.
 */
package app.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.desktopmode.SemDesktopModeState;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.compat.SemConfiguration;

public abstract class DesktopModeUtils {
    public static boolean hasPresentationDisplay(Context context) {
        for (Display display : ((DisplayManager) context.getSystemService("display")).getDisplays()) {
            // A display counts when this flag bit is set, and the first match ends the scan.
            if ((display.getFlags() & 131072) != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDesktopModeEnabled(Context context) {
        // Requires both the desktop-windowing feature flag and a desktop-mode value of 1 in the
        // current configuration.
        return context != null & SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_DESKTOP_WINDOWING") && 1 == SemConfiguration.semDesktopModeEnabled(context.getResources().getConfiguration());
    }

    public static boolean isDesktopDisplay(Context context) {
        SemDesktopModeManager semDesktopModeManager;
        SemDesktopModeState desktopModeState;
        // True only when the service, its state and a display type of 101 are all present; any
        // null along the way gives false.
        return ((semDesktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode")) == null || (desktopModeState = semDesktopModeManager.getDesktopModeState()) == null || desktopModeState.getDisplayType() != 101) ? false : true;
    }

    public static boolean isExternalDisplayConnected(Context context) {
        return hasPresentationDisplay(context);
    }
}
