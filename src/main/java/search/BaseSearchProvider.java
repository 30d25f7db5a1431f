package search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

/**
 * Settings search provider over its own rows: the keys of features this device lacks are hidden, the dashboard
 * rows are indexed as raw rows and the suggestion rows form the site map. It indexes no preference XML. The
 * version key tells when the rows change.
 */
public abstract class BaseSearchProvider extends SearchIndexablesProvider {
    public abstract MatrixCursor getUnavailableFeatures();

    public abstract MatrixCursor getDashboardSearchRows();

    public abstract MatrixCursor getSuggestionRows();

    public abstract String getVersionKey();

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        return getDashboardSearchRows();
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        return getUnavailableFeatures();
    }

    @Override
    public Cursor querySiteMapPairs() {
        return getSuggestionRows();
    }
}
