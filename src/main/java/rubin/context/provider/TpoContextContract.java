package rubin.context.provider;

import android.net.Uri;

/**
 * Parses the content authority URI that the tpo context event paths are appended to.
 */
public abstract class TpoContextContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.context.tpocontext");
}
