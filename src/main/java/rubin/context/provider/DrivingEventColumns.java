package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the driving_event table URI by appending that path to the driving authority.
 */
public abstract class DrivingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(DrivingContract.AUTHORITY_URI, "driving_event");
}
