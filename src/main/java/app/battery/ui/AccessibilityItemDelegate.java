/*
 * Reports a list row's position to accessibility services, so a screen reader can announce which
 * item in the collection has focus.
 */
package app.battery.ui;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityItemDelegate extends AccessibilityDelegateCompat {
    public final int position;

    public AccessibilityItemDelegate(int position) {
        this.position = position;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The row index is position; the item spans one row, sits in column 0, spans one column
        // and is not a heading.
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(this.position, 1, 0, 1, false));
    }
}
