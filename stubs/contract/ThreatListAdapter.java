// Stand-in for the context-service SDK's contract of preferred music genres (provider URIs; the authority is the
// one the module's change listener filters on).
package contract;

import android.net.Uri;

public final class ThreatListAdapter {
    private ThreatListAdapter() {}

    private static final Uri AUTHORITY = Uri.parse("content://com.samsung.android.rubin.persona.preferredmusic");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY, "musicgenres");
    public static final Uri ALL_CONDITIONS_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "all_conditions");
    public static final Uri TIME_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "time_range");
    public static final Uri TPO_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "tpo_context");
}
