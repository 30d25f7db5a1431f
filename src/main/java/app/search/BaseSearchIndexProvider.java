package app.search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

/**
 * Settings search provider that answers the platform's queries from its own rows: the keys to hide, the raw rows to
 * index and the site map. It indexes no preference XML. The index version tells when the rows change.
 */
public abstract class BaseSearchIndexProvider extends SearchIndexablesProvider {
    public abstract String getIndexVersion();

    public abstract MatrixCursor queryNonIndexableKeys();

    public abstract MatrixCursor queryRawData();

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        return queryRawData();
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        return queryNonIndexableKeys();
    }
}
