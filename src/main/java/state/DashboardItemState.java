package state;

/**
 * A dashboard category's row state, under the name some category items use: the same fields as
 * dashboard.model.DashboardItem, which the category views read.
 */
public class DashboardItemState extends dashboard.model.DashboardItem {
    public DashboardItemState() {
        super();
    }
}
