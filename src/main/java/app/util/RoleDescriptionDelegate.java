/*
 * Accessibility delegate that gives its host a custom role description, and in its two-argument
 * form also exposes a click action. Subclasses can extend it, but they can't override
 * onInitializeAccessibilityNodeInfo because it is final.
 */
package app.util;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public class RoleDescriptionDelegate extends AccessibilityDelegateCompat {
    public final String roleDescription;
    public final boolean hasClickAction;

    public RoleDescriptionDelegate(final String roleDescription) {
        this.roleDescription = roleDescription;
        hasClickAction = false;
    }

    // The int argument only selects the variant that exposes a click action.
    public RoleDescriptionDelegate(final String roleDescription, final int marker) {
        this.roleDescription = roleDescription;
        hasClickAction = true;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host,
                                                  final AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Applied each time node info is built; the class name and the other properties still come
        // from the super call above.
        info.setRoleDescription(roleDescription);
        if (hasClickAction) {
            // Added only by the two-argument constructor; the one-argument form never exposes a
            // click action.
            info.addAction(new AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK, ""));
        }
    }
}
