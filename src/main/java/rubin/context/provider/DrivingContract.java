package rubin.context.provider;

import android.net.Uri;

/**
 * Parses the content authority URI that the driving event table is appended to.
 */
public abstract class DrivingContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.context.drivingevent");
}
