// Stand-in for the SESL view reflector's tooltip-type setter as called under the name viewutil.AccessibilityHelper:
// the platform tooltip types belong to the phone maker's framework, so on this framework the call changes nothing.
package viewutil;

import android.view.View;

public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static void applyTooltipType(int type, View view) {
    }
}
