// Stand-in for the context-service SDK's contract of general preferred content (provider URIs; the authority is the
// one the module's change listener filters on).
package contract;

import android.net.Uri;

public final class PreferredContentUris {
    private PreferredContentUris() {}

    public static final Uri contentUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredcontent/preferred_content");
}
