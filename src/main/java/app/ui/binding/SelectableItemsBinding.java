/*
 * Keeps a left view, a list layout and two SelectableItemView items in final fields after passing
 * 0 to g_2.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.sm.common.ui.SelectableItemView;
import k2.c_2;
import k2.g_2;

public abstract class SelectableItemsBinding extends g_2 {
    public final View leftView;
    public final SeslLinearLayoutCompat listLayout;
    public final SelectableItemView topItemView;
    public final SelectableItemView bottomItemView;

    /**
     * The parameter order (left, top item, list, bottom item) differs from the field order.
     * SelectableListBinding passes its views in this parameter order.
     */
    public SelectableItemsBinding(c_2 bindingComponent, View root, View left, SelectableItemView topItem, SeslLinearLayoutCompat list, SelectableItemView bottomItem) {
        super(0, root, bindingComponent);
        this.leftView = left;
        this.topItemView = topItem;
        this.listLayout = list;
        this.bottomItemView = bottomItem;
    }
}
