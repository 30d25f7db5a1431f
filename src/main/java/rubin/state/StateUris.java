/*
 * Holds two content URIs for the rubin state provider, both built once when the class loads.
 */
package rubin.state;

import android.net.Uri;

public abstract class StateUris {
    public static final Uri CONTENT_URI;
    public static final Uri ENABLED_URI;

    static {
        Uri uri = Uri.parse("content://com.samsung.android.rubin.state");
        CONTENT_URI = uri;
        ENABLED_URI = Uri.withAppendedPath(uri, "enabled");
    }
}
