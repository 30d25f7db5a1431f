package app.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Accessibility state of the device, as the screens ask it.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** True while a spoken-feedback screen reader explores by touch (TalkBack on). */
    public static boolean isTalkBackOn(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
