package app.dashboard5;

import category.CategoryEntry;

import dashboardmodel.DashboardItemData;

/**
 * A dashboard category as the category views list it: a live value of its row [item], shown when
 * the category is enabled on this device. Its row is also the [info] of the score board's category
 * view, and its setting action (onResume, the name the category items give it) is what a row's
 * switch does.
 */
public abstract class DashboardEntry extends CategoryEntry {
    /** The category's row. */
    public DashboardItemData item;

    public abstract boolean canOpenDetail();

    public abstract void onResume();

    /** Whether the category is shown on this device. */
    public boolean isEnabled() {
        return canOpenDetail();
    }

    @Override
    public boolean isActive() {
        return isEnabled();
    }

    /** A row's switch can be used while the row is enabled. */
    @Override
    public boolean isAvailable() {
        return this.item != null && this.item.enabled;
    }

    @Override
    public void onSwitchToggled() {
        onResume();
    }
}
