package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the sleep_time_event table URI by appending that path to the sleep authority.
 */
public abstract class SleepTimeEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(SleepContract.AUTHORITY_URI, "sleep_time_event");
}
