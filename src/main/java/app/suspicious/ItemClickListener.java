/*
 * Click handler shared by two adapters and chosen by kind. Kind 0 toggles the check state of a
 * suspicious-app row, and any other kind opens a power mode item's settings. payload holds the
 * view holder or the item, depending on which constructor built it.
 */
package app.suspicious;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.powermode5.PowerModeAdapter;
import app.powermode5.PowerModeItem;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter target;
    public final Object payload;
    public final int position;

    /**
     * Note the argument order: here the position comes before the item, while in the other
     * constructor it comes after the holder.
     */
    public ItemClickListener(PowerModeAdapter energySaverAdapter, int i, PowerModeItem appItem) {
        kind = 1;
        this.target = energySaverAdapter;
        this.position = i;
        this.payload = appItem;
}


    public ItemClickListener(SuspiciousAppsAdapter suspiciousAppsAdapter, CheckableItemViewHolder checkableItemViewHolder, int i) {
        this.kind = 0;
        this.target = suspiciousAppsAdapter;
        this.payload = checkableItemViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // position is the adapter row, which the adapter maps to items[position - 1].
                SuspiciousAppsAdapter.toggleCheckedItem((SuspiciousAppsAdapter) this.target, (CheckableItemViewHolder) this.payload, this.position);
                return;
            default:
                PowerModeAdapter.onSettingsClicked((PowerModeAdapter) this.target, this.position, (PowerModeItem) this.payload);
                return;
        }
    }
}
