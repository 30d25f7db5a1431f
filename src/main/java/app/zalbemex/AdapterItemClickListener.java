/*
 * Flips the selection of one row in a TestAnomalyListAdapter list when that row is clicked. The
 * adapter's getView builds one listener per row, passing itself, the row's holder, and mode 0 for
 * app rows or 1 for type rows. The click reads the row's current state from getSelectedItems. The
 * flag written here is what the next getSelectedItems call reports, so a confirm dialog later sees
 * the new state.
 */
package app.zalbemex;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

public final class AdapterItemClickListener implements View.OnClickListener {
    /**
     * 0 casts adapter and holder for the app list with AnomalyAppViewHolder; any other value takes
     * the type-list path with AnomalyTypeViewHolder.
     */
    public final int mode;

    public final BaseAdapter adapter;
    public final Object holder;

    public AdapterItemClickListener(BaseAdapter baseAdapter, Object obj, int mode) {
        this.mode = mode;
        this.adapter = baseAdapter;
        this.holder = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TestAnomalyListAdapter testAnomalyListAdapter = (TestAnomalyListAdapter) adapter;
                AnomalyAppViewHolder anomalyAppViewHolder = (AnomalyAppViewHolder) holder;
                // Membership in getSelectedItems is the current state, and in app mode that list
                // is built from each app's hidden flag. Example: a checked row whose app has
                // hidden true becomes unchecked with hidden false.
                boolean containsSelectedItem = testAnomalyListAdapter.getSelectedItems().contains(anomalyAppViewHolder.appData);
                CompoundButton checkBox = anomalyAppViewHolder.checkBox;
                // The checkbox and the flag change together; a row with no checkbox keeps its
                // state unchanged.
                if (checkBox != null) {
                    checkBox.setChecked(!containsSelectedItem);
                    anomalyAppViewHolder.appData.hidden = !containsSelectedItem;
                }
                return;
            default:
                TestAnomalyListAdapter testAnomalyListAdapter2 = (TestAnomalyListAdapter) adapter;
                AnomalyTypeViewHolder anomalyTypeViewHolder = (AnomalyTypeViewHolder) holder;
                // Type mode builds its selected list from each item's selected flag, so this reads
                // that flag through the same list.
                boolean containsSelectedItem2 = testAnomalyListAdapter2.getSelectedItems().contains(anomalyTypeViewHolder.item);
                CompoundButton checkBox2 = anomalyTypeViewHolder.checkBox;
                if (checkBox2 != null) {
                    checkBox2.setChecked(!containsSelectedItem2);
                    anomalyTypeViewHolder.item.selected = !containsSelectedItem2;
                }
                // In type mode the adapter keeps the last clicked holder in this field. The
                // previous one, when another row is clicked, is cleared so that at most one type
                // stays selected.
                AnomalyTypeViewHolder anomalyTypeViewHolder2 = (AnomalyTypeViewHolder) testAnomalyListAdapter2.imageLoader;
                if (anomalyTypeViewHolder2 != null && anomalyTypeViewHolder2 != anomalyTypeViewHolder) {
                    anomalyTypeViewHolder2.checkBox.setChecked(false);
                    ((AnomalyTypeViewHolder) testAnomalyListAdapter2.imageLoader).item.selected = false;
                }
                // Stored even when the same row is clicked again, so a repeated click only toggles
                // that row and touches no other.
                testAnomalyListAdapter2.imageLoader = anomalyTypeViewHolder;
                return;
        }
    }
}
