/*
 * Adds list collection info to a view's accessibility node: itemCount rows in one column, not
 * hierarchical.
 */
package app.analytics.util;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionInfoDelegate extends AccessibilityDelegateCompat {
    public final int itemCount;

    public CollectionInfoDelegate(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // With a count of zero or less, the node keeps whatever the base delegate set and gets no
        // collection info.
        if (this.itemCount > 0) {
            info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(this.itemCount, 1, false));
        }
    }
}
