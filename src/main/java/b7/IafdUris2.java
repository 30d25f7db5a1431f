package b7;

import android.net.Uri;

import app.constants.SmConstants;

/** The app error table (IAFD_TB) of the app-failure detection provider, which the main provider's IAFD_TB route reads through. */
public final class IafdUris2 {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(SmConstants.iafdUri, "IAFD_TB");

    private IafdUris2() {
    }
}
