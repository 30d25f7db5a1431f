// Stand-in for the context-service SDK's contract of preferred webs and domains (provider URIs; the authority is the
// one the module's change listener filters on). Under the same name another version of the code has a filter that
// gives the items at an index (null for all).
package contract;

import android.net.Uri;

import java.util.List;

public interface PredicateFilter {
    List<Object> getItems(Integer index);

    Uri AUTHORITY = Uri.parse("content://com.samsung.android.rubin.persona.preferredwebs");
    Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY, "webs");
    Uri ALL_CONDITIONS_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "all_conditions");
    Uri MOST_VISIT_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "most_visit");
    Uri MOST_VISIT_TIME_CONTEXT_URI = Uri.withAppendedPath(MOST_VISIT_CONTENT_URI, "time_context");
    Uri MOST_VISIT_LOCATION_CONTEXT_URI = Uri.withAppendedPath(MOST_VISIT_CONTENT_URI, "location_context");
    Uri DOMAINS_URI = Uri.withAppendedPath(AUTHORITY, "domains");
    Uri DOMAINS_ALL_CONDITIONS_CONTENT_URI = Uri.withAppendedPath(DOMAINS_URI, "all_conditions");
    Uri DOMAINS_TIME_CONTEXT_URI = Uri.withAppendedPath(DOMAINS_URI, "time_context");
    Uri DOMAINS_LOCATION_CONTEXT_URI = Uri.withAppendedPath(DOMAINS_URI, "location_context");
}
