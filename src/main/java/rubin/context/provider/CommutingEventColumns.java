package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the commuting_event table URI by appending that path to the commuting authority.
 */
public abstract class CommutingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CommutingContract.AUTHORITY_URI, "commuting_event");
}
