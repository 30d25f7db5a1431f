// Stand-in for the context-service SDK's contract of preferred places (provider URIs; the authority is the
// one the module's change listener filters on).
package contract;

import android.net.Uri;

public final class PreferredPlaceUris {
    private PreferredPlaceUris() {}

    private static final Uri AUTHORITY = Uri.parse("content://com.samsung.android.rubin.persona.preferredplaces");
    public static final Uri contentUri = Uri.withAppendedPath(AUTHORITY, "places");
    public static final Uri allConditionsUri = Uri.withAppendedPath(contentUri, "all_conditions");
    public static final Uri timeRangeUri = Uri.withAppendedPath(contentUri, "time_range");
    public static final Uri timeRangeWeekTypeUri = Uri.withAppendedPath(contentUri, "time_range_week_type");
}
