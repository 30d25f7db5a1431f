// Stand-in for the context-service SDK's contract of preferred settings (provider URIs; the authority is the
// one the module's change listener filters on).
package contract;

import android.net.Uri;

public final class ContentParser {
    private ContentParser() {}

    private static final Uri AUTHORITY = Uri.parse("content://com.samsung.android.rubin.persona.preferredsettings");
    public static final Uri contentUri = Uri.withAppendedPath(AUTHORITY, "settings");
    public static final Uri timestampUri = Uri.withAppendedPath(contentUri, "timestamp");
    public static final Uri allConditionsUri = Uri.withAppendedPath(contentUri, "all_conditions");
    public static final Uri timeRangeUri = Uri.withAppendedPath(contentUri, "time_range");
    public static final Uri tpoContextUri = Uri.withAppendedPath(contentUri, "tpo_context");
}
