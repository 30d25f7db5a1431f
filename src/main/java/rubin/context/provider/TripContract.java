package rubin.context.provider;

import android.net.Uri;

/**
 * Parses the content authority URI that the trip event and trip location tables share.
 */
public abstract class TripContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.context.tripevent");
}
