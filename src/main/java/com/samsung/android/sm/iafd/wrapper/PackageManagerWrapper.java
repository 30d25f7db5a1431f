/*
 * Static helpers that run PackageManager and Context operations on behalf of a given user id. No
 * state is kept between calls. Cache clearing and package deletion report their outcome through a
 * binder observer, which is forwarded to a small callback interface when one is supplied. The
 * lookup helpers turn exceptions into null or -1 results, and the launch-intent helper resolves an
 * activity from the package's own intent filters before building a startable intent.
 */
package com.samsung.android.sm.iafd.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;

import java.util.List;

public class PackageManagerWrapper {
    /**
     * Returns true once the request has been handed to PackageManager, not once the cache is
     * cleared; the real result arrives through the callback's flag. A null or empty name returns
     * false and never calls back.
     */
    public static boolean deleteApplicationCacheFilesAsUser(Context context, String packageName, int userId, ClearAppCacheCallback clearAppCacheCallback) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        context.getPackageManager().deleteApplicationCacheFilesAsUser(packageName, userId, new IPackageDataObserver.Stub() {
            public void onRemoveCompleted(String removedPackageName, boolean succeeded) throws RemoteException {
                if (clearAppCacheCallback != null) {
                    clearAppCacheCallback.onCacheCleared(succeeded);
                }
            }
        });
        return true;
    }

    public static void deletePackageAsUser(Context context, final String packageName, int userId, final DeletePkgCallback deletePkgCallback) {
        // The callback reports the requested package name, not the name passed back by the observer.
        context.getPackageManager().deletePackageAsUser(packageName, new IPackageDeleteObserver.Stub() {
            public void packageDeleted(String deletedPackageName, int returnCode) throws RemoteException {
                if (deletePkgCallback != null) {
                    deletePkgCallback.onPkgDelete(packageName, returnCode);
                }
            }
        }, 0, userId);
    }

    /**
     * Tries MAIN with the INFO category first, then MAIN with LAUNCHER, and returns null if
     * neither matches. For example, a package with only a launcher activity gets an empty first
     * query, so the first match of the second query is used.
     */
    public static Intent getLaunchIntentForPackageAsUser(Context context, String packageName, int userId) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.INFO");
        intent.setPackage(packageName);
        List<ResolveInfo> listQueryIntentActivitiesAsUser = packageManager.queryIntentActivitiesAsUser(intent, 0, userId);
        if (listQueryIntentActivitiesAsUser == null || listQueryIntentActivitiesAsUser.isEmpty()) {
            // INFO must be removed because an intent only matches activities that declare every
            // one of its categories.
            intent.removeCategory("android.intent.category.INFO");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage(packageName);
            listQueryIntentActivitiesAsUser = packageManager.queryIntentActivitiesAsUser(intent, 0, userId);
        }
        if (listQueryIntentActivitiesAsUser == null || listQueryIntentActivitiesAsUser.isEmpty()) {
            return null;
        }
        // The copy is pinned to the first resolved activity and gets NEW_TASK, which starting from
        // a non-activity context needs.
        Intent launchIntent = new Intent(intent);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setClassName(listQueryIntentActivitiesAsUser.get(0).activityInfo.packageName, listQueryIntentActivitiesAsUser.get(0).activityInfo.name);
        return launchIntent;
    }

    public static PackageInfo getPackageInfoAsUser(Context context, String packageName, int flags, int userId) {
        try {
            // Any failure, including an unknown package, yields null, so callers must null-check.
            return context.getPackageManager().getPackageInfoAsUser(packageName, flags, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getPackageUidAsUser(Context context, String packageName, int userId) {
        try {
            // A result of -1 means the lookup failed rather than being a real uid.
            return context.getPackageManager().getPackageUidAsUser(packageName, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void startActivityAsUser(Context context, Intent intent, int userId) {
        try {
            // Exceptions are swallowed, so callers cannot tell whether the activity started.
            context.startActivityAsUser(intent, UserHandle.of(userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClearAppCacheCallback {
        void onCacheCleared(boolean cleared);
    }

    public interface DeletePkgCallback {
        void onPkgDelete(String packageName, int returnCode);
    }
}
