package provider;

import android.net.Uri;

/** The third-party app error table of the app error provider, under the names its writers use. */
public final class IafdUris {
    public static final Uri APP_ERROR_URI = Uri.parse("content://com.samsung.android.sm.iafd/ThirdAppError");
    public static final Uri contentUri = APP_ERROR_URI;

    private IafdUris() {
    }
}
