package dashboardmodel;

import app.dashboarditem.DashboardItemState;

import java.util.ArrayList;

/**
 * The row state a dashboard category item holds and posts to its observers (the category views,
 * which read it as dashboard.model.DashboardItem). Its list of the apps behind the row starts
 * empty, as the category items fill it.
 */
public class DashboardItemData extends DashboardItemState {
    public DashboardItemData() {
        super();
        this.children = new ArrayList<>();
    }
}
