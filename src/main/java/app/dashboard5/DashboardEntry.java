package app.dashboard5;

import dashboardmodel.DashboardItemData;

import v3.y_2;

/**
 * A dashboard category as the category view lists it: a live value of its row [item], shown when
 * the category is enabled on this device.
 */
public abstract class DashboardEntry extends y_2 {
    /** The category's row state. */
    public DashboardItemData item;

    public abstract boolean canOpenDetail();

    /** Whether the category is shown on this device. */
    public boolean isEnabled() {
        return canOpenDetail();
    }
}
