package rubin.context.provider;

import android.net.Uri;

/**
 * Parses the content authority URI that the refreshing event tables are appended to.
 */
public abstract class RefreshingContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.context.refreshingevent");
}
