package utils;

import android.content.Context;

import com.samsung.android.sm.core.data.PkgUid;

import app.util.AppManagerUtils;

/** Package checks for the test menus. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Whether the package is a third-party app the user can uninstall, as {@link AppManagerUtils} decides. */
    public static boolean isUninstallableThirdParty(Context context, PkgUid pkgUid) {
        return AppManagerUtils.isUninstallableThirdParty(context, pkgUid);
    }
}
