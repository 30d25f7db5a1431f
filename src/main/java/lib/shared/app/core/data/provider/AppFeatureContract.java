package lib.shared.app.core.data.provider;

import android.net.Uri;

import com.samsung.android.sm.base.DbContract;

/** The app features table of the main provider (AppOpt: a row a package, with its optimization, freezing and auto-run columns). */
public final class AppFeatureContract {
    public static final Uri CONTENT_URI = DbContract.AppOpt.CONTENT_URI;

    private AppFeatureContract() {
    }
}
