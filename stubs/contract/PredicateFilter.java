// Stand-in for the context-service SDK's contract of preferred webs and domains (provider URIs; the authority is the
// one the module's change listener filters on).
package contract;

import android.net.Uri;

public final class PredicateFilter {
    private PredicateFilter() {}

    private static final Uri AUTHORITY = Uri.parse("content://com.samsung.android.rubin.persona.preferredwebs");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY, "webs");
    public static final Uri ALL_CONDITIONS_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "all_conditions");
    public static final Uri MOST_VISIT_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "most_visit");
    public static final Uri MOST_VISIT_TIME_CONTEXT_URI = Uri.withAppendedPath(MOST_VISIT_CONTENT_URI, "time_context");
    public static final Uri MOST_VISIT_LOCATION_CONTEXT_URI = Uri.withAppendedPath(MOST_VISIT_CONTENT_URI, "location_context");
    public static final Uri DOMAINS_URI = Uri.withAppendedPath(AUTHORITY, "domains");
    public static final Uri DOMAINS_ALL_CONDITIONS_CONTENT_URI = Uri.withAppendedPath(DOMAINS_URI, "all_conditions");
    public static final Uri DOMAINS_TIME_CONTEXT_URI = Uri.withAppendedPath(DOMAINS_URI, "time_context");
    public static final Uri DOMAINS_LOCATION_CONTEXT_URI = Uri.withAppendedPath(DOMAINS_URI, "location_context");
}
