package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the commuting_time_event table URI under the same commuting authority as commuting
 * events.
 */
public abstract class CommutingTimeEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CommutingContract.AUTHORITY_URI, "commuting_time_event");
}
