/*
 * Long-click listener for app rows. In mode 2001 it toggles the row's check, reports the index and
 * consumes the event. In any other mode it returns false and leaves the press unhandled.
 */
package app.excepted.ui;

import android.view.View;

import java.util.List;

public final class ExceptedItemLongClickListener implements View.OnLongClickListener {
    public final ExceptedAppHolder holder;
    public final int viewType;
    public final AppListItem listener;
    public final List items;
    public final int position;

    public ExceptedItemLongClickListener(ExceptedAppHolder holder, int viewType,
                                AppListItem listener, List items, int position) {
        this.holder = holder;
        this.viewType = viewType;
        this.listener = listener;
        this.items = items;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (viewType == 2001) {
            holder.toggleChecked(listener, items, position);
            // onItemChecked runs after toggleChecked, so the listener sees the flipped state.
            listener.onItemChecked(position);
            return true;
        }
        return false;
    }
}
