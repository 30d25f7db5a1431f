package search;

import android.provider.SearchIndexablesContract;

/** The columns of the rows a settings-search provider returns, under the names the providers use. */
public final class SearchColumns {
    public static final String[] RAW_COLUMNS = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS;
    /** The table of the battery provider's indexed rows: 16 values a row, as the raw rows have. */
    public static final String[] XML_RESOURCES = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS;
    public static final String[] SITE_MAP = SearchIndexablesContract.SITE_MAP_COLUMNS;
    public static final String[] SITE_MAP_COLUMNS = SITE_MAP;
    public static final String[] NON_INDEXABLE_KEYS = SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS;
    public static final String[] NON_INDEXABLE_KEYS_COLUMNS = NON_INDEXABLE_KEYS;

    private SearchColumns() {
    }
}
