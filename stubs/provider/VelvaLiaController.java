// Stand-in for the context-service SDK's contract of the general preferred content provider that
// the analysis and count calls go to (the same provider as contract.PreferredContentUris).
package provider;

import android.net.Uri;

public final class VelvaLiaController {
    private VelvaLiaController() {}

    public static final Uri CONTENT_URI = contract.PreferredContentUris.contentUri;
}
