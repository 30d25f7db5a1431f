/*
 * Accessibility delegate that reports a row as one cell of a single-column collection: row
 * itemIndex, spanning one row, at column 0, spanning one column, and not a heading.
 */
package app.battery.ui;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int itemIndex;
    public CollectionItemAccessibilityDelegate(int i) {
        this.itemIndex = i;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(itemIndex, 1, 0, 1, false));
    }
}
