/*
 * Handles taps on an entry in the selected-apps strip by removing that app from the strip. It also
 * toggles the app's selection in the header holder's list adapter, when the adapter has a header
 * holder.
 */
package app.excepted.ui;

import com.samsung.android.sm.core.data.AppData;

public final class ExceptedRemoveListener implements AppListItem {

    public final ExceptedSelectedAdapter host;

    public ExceptedRemoveListener(ExceptedSelectedAdapter host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AppData item) {

        ExceptedSelectedAdapter adapter = host;

        FilterTypeListener holder = adapter.headerHolder;
        if (holder != null) {
            holder.element.getAdapter().toggleSelection(item);
        }

        // AppEqualityFilter decides which entries match the tapped app. Only when at least one
        // entry is removed does the padding get rebuilt and any queued scroll get dropped.
        if (adapter.items.removeIf(
                new AppEqualityFilter(item, 0))) {
            adapter.scrollToPosition = -1;
            adapter.fillEmptySpaces();
            adapter.notifyDataSetChanged();
        }

        adapter.notifyDataSetChanged();
    }
}
