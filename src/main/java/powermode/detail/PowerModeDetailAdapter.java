package powermode.detail;

/** The power mode detail list: a clicked row becomes its selected item. */
public class PowerModeDetailAdapter {
    /** The power mode last clicked; null until a row is clicked. */
    public PowerModeItem selectedItem;

    public static void onItemClicked(PowerModeDetailAdapter adapter, PowerModeDetailViewHolder holder, PowerModeItem item) {
        adapter.selectedItem = item;
    }
}
