/*
 * Sets an accessibility role description on a view. With the two-argument constructor, it also
 * adds an action with id 16 and an empty label.
 */
package app.analytics.util;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class RoleDescriptionDelegate extends AccessibilityDelegateCompat {
    public final boolean hasClickAction;
    public final String roleDescription;

    public RoleDescriptionDelegate(String roleDescription) {
        this.roleDescription = roleDescription;
        this.hasClickAction = false;
    }

    /**
     * The int argument is ignored; choosing this constructor is what turns the action on.
     */
    public RoleDescriptionDelegate(String roleDescription, int i) {
        this.roleDescription = roleDescription;
        this.hasClickAction = true;
    }

    /**
     * Declared final, so subclasses such as ConditionalDescriptionDelegate keep this node setup
     * and change only other callbacks.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setRoleDescription(this.roleDescription);
        if (this.hasClickAction) {
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, ""));
        }
    }
}
