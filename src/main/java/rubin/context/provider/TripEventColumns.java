package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TripEventColumns implements BaseColumns {
    /**
     * Builds the trip_event table URI by appending that path to the trip authority.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(TripContract.AUTHORITY_URI, "trip_event");
}
