package base.device.care.settings.search.provider;

import android.database.Cursor;
import android.provider.SearchIndexablesProvider;

/**
 * Settings search provider: the platform's search queries, with the XML resources to index asked as
 * queryResources. The index version tells when the rows change.
 */
public abstract class SearchIndexBaseProvider extends SearchIndexablesProvider {
    public abstract String getIndexVersion();

    public abstract Cursor queryResources(String[] projection);

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return queryResources(projection);
    }
}
