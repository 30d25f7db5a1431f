/*
 * Implements ExceptedCallbacks by forwarding mode changes, refreshes, adapter lookups, selection
 * changes and detaching to one ValvaRenListElement.
 */
package app.excepted.ui;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;
import app.selectlist.SearchMode;

public final class ModeActions implements ExceptedCallbacks {

    public final ValvaRenListElement owner;

    public ModeActions(ValvaRenListElement exceptedappslistelement) {
        this.owner = exceptedappslistelement;
    }

    @Override
    public final void setMode(int state) {
        // The given state becomes the owner's filter type, which getItemCount then reports back.
        this.owner.setFilterType(state);
    }

    @Override
    public final void refresh() {
        this.owner.refreshList();
    }

    @Override
    public final SearchMode getPresenter() {
        return this.owner.getMode();
    }

    @Override
    public final int getItemCount() {
        return this.owner.getFilterType();
    }

    @Override
    public final void onDetach() {
        // callback.target must be an ValvaRenListActivity. Detaching switches it to DELETE
        // mode with false.
        ValvaRenCallback h = this.owner.callback;
        h.activity.switchMode(SearchMode.DELETE, false);
    }

    @Override
    public final ExceptedSelectedAdapter getAdapter() {
        return this.owner.selectionAdapter;
    }

    @Override
    public final void onItemChecked(AppData appData, int pos) {
        // Selection changes go through the element's static updateSelection, with the owner passed
        // in.
        ValvaRenListElement.updateSelection(this.owner, appData, pos);
    }

}
