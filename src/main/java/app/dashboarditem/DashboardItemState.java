package app.dashboarditem;

/**
 * A dashboard category's row state, under the name most category items use: the same fields as
 * dashboard.model.DashboardItem, which the category views read.
 */
public class DashboardItemState extends state.DashboardItemState {
    public DashboardItemState() {
        super();
    }
}
