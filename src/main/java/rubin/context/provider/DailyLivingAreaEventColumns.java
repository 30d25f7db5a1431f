package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the daily_living_area_event table URI by appending that path to the place authority.
 */
public abstract class DailyLivingAreaEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceContract.AUTHORITY_URI, "daily_living_area_event");
}
