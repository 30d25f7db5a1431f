/*
 * Holds a dashboard, a list of items and a type, and on run passes the items to the dashboard's
 * primary update when type is 0 or to its secondary update for any other type.
 */
package app.dashboard;

import java.util.ArrayList;

public final class DetailUpdateTask {
    public final int type;
    public final AutoFixDashboard owner;
    public final ArrayList items;

    public DetailUpdateTask(AutoFixDashboard owner, ArrayList items, int type) {
        this.type = type;
        this.owner = owner;
        this.items = items;
    }

    public final void run() {
        switch (type) {
            case 0:
                owner.updateItemsPrimary(items);
                return;
            default:
                owner.updateItemsSecondary(items);
                return;
        }
    }
}
