/*
 * Sends text changes to the owner's adapter filter only while the owner is in SEARCH mode and has
 * an adapter. Changes are always reported as handled; submit returns false so SearchView keeps its
 * default submit handling.
 */
package app.battery.ui;

import androidx.appcompat.widget.SearchView;

import app.selectlist.SearchMode;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final AppRestrictionView owner;

    public SearchQueryListener(AppRestrictionView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        AppRestrictionView arv = owner;
        AppPowerDetailAdapter adapter = arv.adapter;
        if (adapter != null) {
            if (arv.mode == SearchMode.SEARCH) {
                adapter.getFilter().filter(query);
                return true;
            }
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
