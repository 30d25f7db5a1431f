/*
 * Holds the sub-header that has a sort spinner. bindItem does nothing, because
 * AppPowerDetailAdapter drives sortSpinnerView, which the factory sets at creation.
 */
package app.battery.ui;

import android.view.View;

import anomaly.display.DisplayIssueRebootHandler;
import app.battery.model.ListItem;

public final class SubHeaderFilterViewHolder extends ItemViewHolder {
    public DisplayIssueRebootHandler sortSpinnerView;

    public SubHeaderFilterViewHolder(View view) {
        super(view);
    }

    @Override // app.battery.ui.ItemViewHolder
    public final void bindItem(ListItem listItem) {
    }
}
