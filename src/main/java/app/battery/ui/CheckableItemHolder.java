/*
 * View holder tagged with a view type at construction; only types other than 1 and 2 store the
 * bound item through the base class.
 */
package app.battery.ui;

import android.view.View;

import app.battery5.Metrics;

public final class CheckableItemHolder extends BaseItemHolder {
    public final int viewType;

    private void bindEmptyItem(Metrics item) {

    }

    private void bindFakeItem(Metrics item) {

    }

    // The empty-state (1) and placeholder (2) rows keep no item
    @Override
    public void bindItem(Metrics item) {
        switch (viewType) {
            case 1:
            case 2:
                break;
            default:
                super.bindItem(item);
        }
    }

    public CheckableItemHolder(int viewType, View view) {
        super(view);
        this.viewType = viewType;
    }
}
