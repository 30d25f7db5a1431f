package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the refreshing_event table URI by appending that path to the refreshing authority.
 */
public abstract class RefreshingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(RefreshingContract.AUTHORITY_URI, "refreshing_event");
}
