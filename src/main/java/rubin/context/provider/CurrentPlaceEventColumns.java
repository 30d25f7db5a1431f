package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the current_place_event table URI by appending that path to the place authority.
 */
public abstract class CurrentPlaceEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceContract.AUTHORITY_URI, "current_place_event");
}
