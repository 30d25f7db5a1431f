/*
 * Removes an app from the selected list, matching by AppData.equals. When a
 * FilterTypeListenerAdapter is attached, the app is also removed from that filter view's adapter.
 */
package app.valvaren;

import com.samsung.android.sm.core.data.AppData;

public final class SelectedAppRemovalListener implements SelectedAppCallbacks {
    public final ExceptedSelectedAdapter owner;

    public SelectedAppRemovalListener(ExceptedSelectedAdapter exceptedSelectedAdapter) {
        this.owner = exceptedSelectedAdapter;
    }

    @Override
    public final void onAppRemoved(AppData appData) {
        ExceptedSelectedAdapter exceptedSelectedAdapter = this.owner;
        FilterTypeListenerAdapter fillPage = exceptedSelectedAdapter.recyclerHolder;
        if (fillPage != null) {
            fillPage.filterView.getAdapter().remove(appData);
        }
        // When an entry was removed, the pending scroll is dropped and the placeholders are
        // rebuilt, because the padding depends on the item count.
        if (exceptedSelectedAdapter.items.removeIf(new AppDataPredicate(appData, 0))) {
            exceptedSelectedAdapter.pendingScroll = -1;
            exceptedSelectedAdapter.fillEmptySpaces();
            exceptedSelectedAdapter.f();
        }
        exceptedSelectedAdapter.f();
    }
}
