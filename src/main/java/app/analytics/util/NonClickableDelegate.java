/*
 * Hides clicking from accessibility for a view.
 */
package app.analytics.util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NonClickableDelegate extends View.AccessibilityDelegate {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Runs after super so it overrides the clickable flag and click action the platform filled
        // in from the view.
        info.setClickable(false);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    }
}
