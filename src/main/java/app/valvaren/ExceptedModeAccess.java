/*
 * Adapts a ValvaRenListElement to ExcludedAppListener. The mode, adapter, filter type and item
 * changes are read from the owner or passed straight to it. onStop switches the owner's list
 * activity to SearchMode.DELETE through its MultiDelegate.
 */
package app.valvaren;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;

import app.restrict.MultiDelegate;
import app.selectlist.SearchMode;

public final class ExceptedModeAccess implements ExcludedAppListener {
    public final ValvaRenListElement owner;

    public ExceptedModeAccess(ValvaRenListElement owner) {
        this.owner = owner;
    }

    @Override
    public final SearchMode getHost() {
        // getHost returns the owner's SearchMode, while getMode below returns the owner's integer
        // filter type.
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
    public final int getMode() {
        return owner.getFilterType();
    }

    @Override
    public final void onStop() {
        // The delegate must be an ValvaRenListActivity, or the cast throws ClassCastException.
        MultiDelegate multiDelegate = owner.appListModel;
        ((ValvaRenListActivity) multiDelegate.delegate).setMode(SearchMode.DELETE, false);
    }

    @Override
    public final void setMode(int filterType) {
        owner.setFilterType(filterType);
    }
}
