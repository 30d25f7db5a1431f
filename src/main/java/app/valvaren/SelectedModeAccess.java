/*
 * Adapts a ValvaRenListElement to ExcludedAppListener, passing the mode, adapter, filter type and
 * item changes straight to the owner.
 */
package app.valvaren;

import android.view.View;
import com.samsung.android.sm.core.data.AppData;

import app.selectlist.SearchMode;

public final class SelectedModeAccess implements ExcludedAppListener {
    public final ValvaRenListElement owner;

    public SelectedModeAccess(ValvaRenListElement owner) {
        this.owner = owner;
    }

    @Override
    public final SearchMode getHost() {
        // getHost returns the SearchMode, while getMode returns the integer filter type.
        return owner.getMode();
    }

    @Override
    public final ExceptedSelectedAdapter getState() {
        return owner.selectedAdapter;
    }

    @Override
    public final void onItemChanged(AppData appData, int action) {
        ValvaRenListElement.updateAppSelection(owner, appData, action);
    }

    @Override
    public final void onStart() {
        ValvaRenListElement owner = this.owner;
        // onStart reloads the data only in search or add mode while the empty view is VISIBLE. In
        // every other case it only refreshes the empty state.
        if (owner.isSearchOrAddMode() && owner.binding.emptyView.getVisibility() == View.VISIBLE) {
            owner.reloadData();
        } else {
            owner.updateEmptyState();
        }
    }

    @Override
    public final int getMode() {
        return owner.getFilterType();
    }

    @Override
    public final void setMode(int filterType) {
        owner.setFilterType(filterType);
    }
}
