/*
 * Accessibility delegate that reports its host as a plain View that is one item of a collection,
 * at the row given by position in a single column.
 */
package app.util;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

public final class CollectionItemDelegate extends AccessibilityDelegateCompat {
    public final int position;
    public CollectionItemDelegate(final int position) { this.position = position; }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host,
                                                  final AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(View.class.getName());
        // The arguments are row index, row span 1, column index 0, column span 1, and not a
        // heading.
        info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(position, 1, 0, 1, false));
    }
}
