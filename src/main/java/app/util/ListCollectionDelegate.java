/*
 * Accessibility delegate that presents its host as a ListView-class collection whose row count is
 * the size of the given list. The list is held by reference and its size is read each time node
 * info is built, so a change to the list shows up on the next request.
 */
package app.util;

import android.view.View;
import android.widget.ListView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat;

import java.util.List;

public final class ListCollectionDelegate extends AccessibilityDelegateCompat {
    public final List listItems;

    public ListCollectionDelegate(final List listItems) {
        this.listItems = listItems;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host,
                                                  final AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ListView.class.getName());
        // One column, not hierarchical.
        info.setCollectionInfo(CollectionInfoCompat.obtain(listItems.size(), 1, false));
    }
}
