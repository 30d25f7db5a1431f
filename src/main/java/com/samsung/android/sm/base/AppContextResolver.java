package com.samsung.android.sm.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import com.samsung.android.util.SemLog;

/**
 * Resolves contexts of installed packages for a given user.
 */
public class AppContextResolver {
    private final Context context;

    public AppContextResolver(Context context) {
        this.context = context;
    }

    /**
     * A context of the package as seen by the given user. If the package has no context for that
     * user, this resolver's own context is returned.
     */
    public Context getContextForUser(String packageName, int userId) {
        try {
            return context.createPackageContextAsUser(packageName, 0, UserHandle.of(userId));
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            SemLog.w("AppContextResolver", "no context for " + packageName + " of user " + userId, e);
            return context;
        }
    }

    /** The app's label, or null when it is not installed. */
    public String getAppLabel(com.samsung.android.sm.core.data.PkgUid pkgUid) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(pkgUid.getPackageName(), 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's icon, or null when it is not installed. */
    public android.graphics.drawable.Drawable getAppIcon(com.samsung.android.sm.core.data.PkgUid pkgUid) {
        try {
            return context.getPackageManager().getApplicationIcon(pkgUid.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Asks the system to uninstall the app; the user confirms there. */
    public void uninstallPackage(com.samsung.android.sm.core.data.PkgUid pkgUid) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DELETE,
                android.net.Uri.fromParts("package", pkgUid.getPackageName(), null));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            SemLog.w("AppContextResolver", "cannot uninstall " + pkgUid.getPackageName(), e);
        }
    }
}
