/*
 * Long-click handler for one app row, holding the holder, type, callbacks, list and index the row
 * was bound with.
 */
package app.valvaren;

import android.view.View;

import java.util.List;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SelectedAppCallbacks listener;
    public final AppViewHolder holder;
    public final int type;
    public final List items;
    public final int position;

    public ItemLongClickListener(AppViewHolder viewHolder, int type, SelectedAppCallbacks listener, List list, int position) {
        this.holder = viewHolder;
        this.type = type;
        this.listener = listener;
        this.items = list;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only type 2001 rows react: the app's selection is toggled, onViewModeChanged gets the
        // position, and returning true consumes the long press. Other types return false, so the
        // press is not consumed.
        if (this.type == 2001) {
            AppViewHolder viewHolder = this.holder;
            SelectedAppCallbacks listener = this.listener;
            List list = this.items;
            int position = this.position;
            viewHolder.toggleChecked(listener, list, position);
            listener.onViewModeChanged(position);
            return true;
        }
        return false;
    }
}
