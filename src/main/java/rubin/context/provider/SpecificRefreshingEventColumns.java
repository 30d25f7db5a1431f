package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Derives the specific refreshing event table URI from the refreshing authority, computing it once
 * in a static initializer when the class loads.
 */
public abstract class SpecificRefreshingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
        Uri authorityUri = RefreshingContract.AUTHORITY_URI;
        CONTENT_URI = Uri.withAppendedPath(authorityUri, "specific_refreshing_event");
        Uri.withAppendedPath(authorityUri, "specific_refreshing_event_by_category");
    }
}
