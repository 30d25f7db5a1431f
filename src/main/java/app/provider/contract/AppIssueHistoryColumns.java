package app.provider.contract;

import android.net.Uri;

/**
 * The app issue history table of the app's main provider.
 */
public final class AppIssueHistoryColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AppIssueHistory");

    private AppIssueHistoryColumns() {
    }
}
