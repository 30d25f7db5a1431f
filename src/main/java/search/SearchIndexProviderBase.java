package search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesProvider;

/**
 * Settings search provider that indexes preference XML: it answers the platform's queries with the keys to hide,
 * the XML resources to index and the site map. It has no raw rows. The data version tells when the rows change.
 */
public abstract class SearchIndexProviderBase extends SearchIndexablesProvider {
    public abstract MatrixCursor getNonIndexableKeys();

    public abstract MatrixCursor getXmlResourcesToIndex();

    public abstract MatrixCursor getSiteMapEntries();

    public abstract String getDataVersion();

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return getXmlResourcesToIndex();
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        return new MatrixCursor(SearchColumns.RAW_COLUMNS);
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
