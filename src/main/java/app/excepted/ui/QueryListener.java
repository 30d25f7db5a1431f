/*
 * Feeds SearchView text changes into the owner's search adapter filter while the owner is in
 * SEARCH mode.
 */
package app.excepted.ui;

import androidx.appcompat.widget.SearchView;

import app.selectlist.SearchMode;

public final class QueryListener implements SearchView.OnQueryTextListener {
    public final ValvaRenListElement owner;

    public QueryListener(ValvaRenListElement elem) {
        this.owner = elem;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behavior.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (this.owner.searchAdapter != null && this.owner.getMode() == SearchMode.SEARCH) {
            this.owner.searchAdapter.getFilter().filter(query);
        }
        // The change is reported as handled even when no filtering took place.
        return true;
    }
}
