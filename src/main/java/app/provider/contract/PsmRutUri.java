package app.provider.contract;

import android.net.Uri;

/**
 * The app's main provider route for the power saving mode RUT value, kept outside the database.
 */
public final class PsmRutUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/NoDatabase/PSM_RUT_STR");

    private PsmRutUri() {
    }
}
