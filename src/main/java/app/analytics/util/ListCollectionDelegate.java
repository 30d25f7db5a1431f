/*
 * Describes a host view to accessibility as a ListView with one row per list item, in a single
 * column.
 */
package app.analytics.util;

import android.view.View;
import android.widget.ListView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public final class ListCollectionDelegate extends AccessibilityDelegateCompat {

    public final List items;

    public ListCollectionDelegate(List items) {
        // Keeps the caller's list reference, so items.size() is read each time the node is built
        // and follows later changes to that list.
        this.items = items;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ListView.class.getName());
        // Set even for an empty list, which gives zero rows.
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(items.size(), 1, false));
    }
}
