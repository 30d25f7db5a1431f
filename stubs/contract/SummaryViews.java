// Stand-in for the context-service SDK's contract of preferred values (provider URIs; the authority is the
// one the module's change listener filters on).
package contract;

import android.net.Uri;

public final class SummaryViews {
    private SummaryViews() {}

    private static final Uri AUTHORITY = Uri.parse("content://com.samsung.android.rubin.persona.preferredvalues");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY, "values");
    public static final Uri PREFERRED_VALUES_ID_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "id");
    public static final Uri ALL_CONDITIONS_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "all_conditions");
    public static final Uri PREFERRED_VALUES_TIME_RANGE_URI = Uri.withAppendedPath(CONTENT_URI, "time_range");
    public static final Uri PREFERRED_VALUES_TPO_PLACE_CONTEXT_URI = Uri.withAppendedPath(CONTENT_URI, "tpo_context");
}
