package ui;

import model.CategoryInfo;

import v3.y_2;

/**
 * A dashboard category as the category view of the score board lists it: a live value of its row
 * [info], shown when the category is active on this device; a row with a switch changes its
 * setting when the switch is toggled while the row is available. A row set under the category
 * items' own field names is copied to the names that view reads before it is handed on.
 */
public abstract class ManagedItem extends y_2 {
    /** The category's row. */
    public CategoryInfo info;

    /** Whether the category is shown on this device. */
    public abstract boolean isActive();

    /** Whether the row's switch can be used. */
    public abstract boolean isAvailable();

    /** The row's switch was toggled: the category changes its setting. */
    public abstract void onSwitchToggled();

    @Override
    public void i(Object value) {
        if (value instanceof dashboard.model.DashboardItem) {
            ((dashboard.model.DashboardItem) value).syncInfo();
        }
        super.i(value);
    }
}
