package dashboardmodel;

import app.dashboarditem.DashboardItemState;

/**
 * The row state a dashboard category item holds and posts to its observers (the category views,
 * which read it as dashboard.model.DashboardItem).
 */
public class DashboardItemData extends DashboardItemState {
    public DashboardItemData() {
        super();
    }
}
