/*
 * Row click handler for AnomalyListAdapter: mode 0 handles app rows, and any other mode handles
 * type rows. Both modes invert the flag on the bound data and set the row's checkbox to match. The
 * type mode also tracks one remembered holder in the adapter.
 */
package app.testmenu;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseAdapter adapter;
    /**
     * An AnomalyItemViewHolder in mode 0, an AnomalyTypeViewHolder otherwise.
     */
    public final Object item;

    public ItemClickListener(BaseAdapter baseAdapter, Object obj, int i) {
        this.mode = i;
        this.adapter = baseAdapter;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AnomalyListAdapter anomalyListAdapter = (AnomalyListAdapter) this.adapter;
                AnomalyItemViewHolder anomalyItemViewHolder = (AnomalyItemViewHolder) this.item;
                // The current state comes from the data's checked flag, not from the checkbox, so
                // the toggle stays correct when row views are recycled.
                boolean contains = anomalyListAdapter.getSelectedItems().contains(anomalyItemViewHolder.data);
                CompoundButton checkBox = anomalyItemViewHolder.checkBox;
                // Without a checkbox the click changes nothing, neither the view nor the flag.
                if (checkBox != null) {
                    checkBox.setChecked(!contains);
                    anomalyItemViewHolder.data.checked = !contains;
                    return;
                }
                return;
            default:
                AnomalyListAdapter anomalyListAdapter2 = (AnomalyListAdapter) this.adapter;
                AnomalyTypeViewHolder anomalyTypeViewHolder = (AnomalyTypeViewHolder) this.item;
                // As in mode 0, the current state comes from the LogLine's selected flag through
                // getSelectedItems.
                boolean contains2 = anomalyListAdapter2.getSelectedItems().contains(anomalyTypeViewHolder.item);
                CompoundButton checkBox2 = anomalyTypeViewHolder.checkBox;
                // Without a checkbox the flag stays as it is, but the holder still becomes the
                // remembered one below.
                if (checkBox2 != null) {
                    checkBox2.setChecked(!contains2);
                    anomalyTypeViewHolder.item.selected = !contains2;
                }
                // Single choice: the previously clicked holder, stored in iconLoader, is unchecked
                // when another row is clicked, so at most one type remains selected.
                AnomalyTypeViewHolder anomalyTypeViewHolder2 = (AnomalyTypeViewHolder) anomalyListAdapter2.iconLoader;
                if (anomalyTypeViewHolder2 != null && anomalyTypeViewHolder2 != anomalyTypeViewHolder) {
                    anomalyTypeViewHolder2.checkBox.setChecked(false);
                    ((AnomalyTypeViewHolder) anomalyListAdapter2.iconLoader).item.selected = false;
                }
                // The holder is remembered even if the click deselected its row; clicking the same
                // row again reselects it, and the check above skips it because it is the same
                // holder.
                anomalyListAdapter2.iconLoader = anomalyTypeViewHolder;
                return;
        }
    }
}
