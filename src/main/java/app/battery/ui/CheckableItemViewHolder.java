/*
 * Serves the checkable app row (viewType 0), the empty-list message (1) and the placeholder row
 * (2).
 */
package app.battery.ui;

import android.view.View;

import app.battery.model.ListItem;

public final class CheckableItemViewHolder extends ItemViewHolder {
    public final int viewType;

    public CheckableItemViewHolder(int i, View view) {
        super(view);
        this.viewType = i;
    }

    private final void updateCheckState(ListItem listItem) {
    }

    private final void updateEmptyState(ListItem listItem) {
    }

    @Override // app.battery.ui.ItemViewHolder
    public void bindItem(ListItem listItem) {
        // The message and placeholder rows skip the base binding, so their item stays null.
        switch (this.viewType) {
            case 1:
            case 2:
                return;
            default:
                super.bindItem(listItem);
                return;
        }
    }
}
