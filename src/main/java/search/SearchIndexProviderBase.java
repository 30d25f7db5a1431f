package search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

/**
 * Settings search provider over its own rows: it answers the platform's queries with the keys to hide, the rows to
 * index (16 values each, so they go out as raw rows) and the site map. It indexes no preference XML. The data
 * version tells when the rows change.
 */
public abstract class SearchIndexProviderBase extends SearchIndexablesProvider {
    public abstract MatrixCursor getNonIndexableKeys();

    public abstract MatrixCursor getXmlResourcesToIndex();

    public abstract MatrixCursor getSiteMapEntries();

    public abstract String getDataVersion();

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        return getXmlResourcesToIndex();
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        return getNonIndexableKeys();
    }

    @Override
    public Cursor querySiteMapPairs() {
        return getSiteMapEntries();
    }
}
