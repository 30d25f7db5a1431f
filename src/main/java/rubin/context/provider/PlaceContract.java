package rubin.context.provider;

import android.net.Uri;

/**
 * Parses the content authority URI shared by the place, country, daily-area and alt-place tables.
 */
public abstract class PlaceContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.context.placeevent");
}
