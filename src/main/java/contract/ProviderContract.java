package contract;

import android.net.Uri;

/** The external settings menu provider, which rebuilds its auto restart entry when called. */
public final class ProviderContract {
    public static final String AUTHORITY = "com.samsung.android.sm.externalsetting";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private ProviderContract() {
    }
}
