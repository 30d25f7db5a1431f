package rubin.context.provider;

import android.net.Uri;

/**
 * Parses the content authority URI shared by the sleep time and wakeup event tables.
 */
public abstract class SleepContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.context.sleepevent");
}
