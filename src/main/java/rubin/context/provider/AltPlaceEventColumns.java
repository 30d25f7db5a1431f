/*
 * Builds the alt_place_event table URI by appending that path to the place authority.
 */
package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class AltPlaceEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceContract.AUTHORITY_URI, "alt_place_event");
}
