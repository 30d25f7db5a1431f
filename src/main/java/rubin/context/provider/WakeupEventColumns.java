package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WakeupEventColumns implements BaseColumns {
    /**
     * Builds the wakeupevent table URI under the same sleep authority as sleep time events.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(SleepContract.AUTHORITY_URI, "wakeupevent");
}
