/*
 * Gives a list single-choice behaviour: a click clears every item's selected flag, flags the item
 * at this holder's position, and asks the adapter to redraw.
 */
package app.testmenu;

import android.view.View;

public final class ToggleSelectionClickListener implements View.OnClickListener {
    public final TestPowerListAdapter adapter;
    public final AnomalyHeaderViewHolder holder;
    public final int position;

    public ToggleSelectionClickListener(TestPowerListAdapter adapter, AnomalyHeaderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when the holder has no checkbox.
        if (this.holder.checkBox != null) {
            // Clearing all flags first ensures that at most one item is selected afterwards.
            for (int index = 0; index < this.adapter.items.size(); index++) {
                ((PririDexItem) this.adapter.items.get(index)).selected = Boolean.valueOf(false);
            }
            ((PririDexItem) this.adapter.items.get(this.position)).selected = Boolean.valueOf(true);
            // Redraws all rows so that the previously checked row shows as unchecked.
            this.adapter.notifyDataSetChanged();
        }
    }
}
