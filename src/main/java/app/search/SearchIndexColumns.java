package app.search;

import android.provider.SearchIndexablesContract;

/** The columns of the rows a settings-search provider returns, as the platform's search contract names them. */
public final class SearchIndexColumns {
    public static final String[] RAW_COLUMNS = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS;
    public static final String[] SITE_MAP_COLUMNS = SearchIndexablesContract.SITE_MAP_COLUMNS;
    public static final String[] NON_INDEXABLE_KEYS_COLUMNS = SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS;

    private SearchIndexColumns() {
    }
}
