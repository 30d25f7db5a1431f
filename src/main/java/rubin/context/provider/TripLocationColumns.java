package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TripLocationColumns implements BaseColumns {
    /**
     * Builds the trip_location table URI by appending that path to the trip authority.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(TripContract.AUTHORITY_URI, "trip_location");
}
