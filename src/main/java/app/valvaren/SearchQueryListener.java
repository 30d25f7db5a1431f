/*
 * Filters the owner's search adapter as the query text changes, but only in SearchMode.SEARCH and
 * only once a search adapter exists.
 */
package app.valvaren;

import androidx.appcompat.widget.SearchView;

import app.selectlist.SearchMode;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ValvaRenListElement owner;

    public SearchQueryListener(ValvaRenListElement owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        ValvaRenListElement owner = this.owner;
        if (owner.searchAdapter != null && owner.getMode() == SearchMode.SEARCH) {
            owner.searchAdapter.getFilter().filter(str);
        }
        // Returning true marks the change as handled, even when no filtering ran.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        return false;
    }
}
