/*
 * Holds the parsed content URI of the rubin collection provider as a constant.
 */
package samsung.rubin;

import android.net.Uri;

public abstract class RubinContract {
    public static final Uri RUBIN_COLLECTION_URI;

    static {
        RUBIN_COLLECTION_URI = Uri.parse("content://com.samsung.android.rubin.collection/");
    }
}
