/*
 * Marks a view's accessibility node as the item at row rowIndex of a one-column collection.
 */
package app.analytics.util;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionItemDelegate extends AccessibilityDelegateCompat {
    public final int rowIndex;

    public CollectionItemDelegate(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Reports a plain View class name in place of the host's own class.
        info.setClassName(View.class.getName());
        // Arguments are row rowIndex spanning one row, column 0 spanning one column, and not a
        // heading.
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, 1, 0, 1, false));
    }
}
