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
}
