package provider;

import android.net.Uri;

import com.samsung.android.sm.data.apperror.ThirdAppErrorStore;

/** The third-party app error table of the app error provider, under the names its writers use. */
public final class IafdUris {
    public static final Uri APP_ERROR_URI = ThirdAppErrorStore.URI;
    public static final Uri contentUri = APP_ERROR_URI;

    private IafdUris() {
    }
}
