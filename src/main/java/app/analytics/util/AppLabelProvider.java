package app.analytics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import app.compat.HiddenApiCompat;
import app.util.PkgUtils;

import com.samsung.android.sm.core.data.PkgUid;

/**
 * Reads what the package manager knows about installed apps, per user: labels, icons, uids and
 * the per-user contexts they are read through (the package helper does the reading), and the
 * state of the app's own launcher icon.
 */
public final class AppLabelProvider {
    public final Context context;
    public final PkgUtils pkgUtils;
    /** The context of each user the provider has read apps for; userContexts is the same table. */
    public final SparseArray<Context> contexts;
    public final SparseArray<Context> userContexts;

    public AppLabelProvider(Context context) {
        this.context = context;
        this.pkgUtils = new PkgUtils(context);
        this.contexts = pkgUtils.getContexts();
        this.userContexts = this.contexts;
    }

    /** The uid of {@code packageName} for user {@code userId}; -1 when it isn't installed for that user. */
    public int getAppState(int userId, String packageName) {
        return HiddenApiCompat.getPackageUidAsUser(context.getPackageManager(), packageName, userId);
    }

    /** The uid of {@code packageName} for user {@code userId}; -1 when it isn't installed for that user. */
    public int getUid(int userId, String packageName) {
        return getAppState(userId, packageName);
    }

    /** The app's label for user {@code userId}; the package name when it isn't installed for that user. */
    public String getLabel(int userId, String packageName) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfoAsUser(packageName, 0, userId).loadLabel(pm).toString();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public String getAppLabel(int userId, String packageName) {
        return pkgUtils.getAppLabel(userId, packageName);
    }

    public String labelFor(int userId, String packageName) {
        return pkgUtils.getAppLabel(userId, packageName);
    }

    /** Null when the package is not installed for the user. */
    public ApplicationInfo getAppInfo(int userId, String packageName) {
        return pkgUtils.getApplicationInfo(userId, packageName);
    }

    public Drawable getIcon(PkgUid pkgUid) {
        return pkgUtils.getAppIcon(pkgUid);
    }

    /** Makes (once) the context apps of the user are read through. */
    public void load(int userId, String packageName) {
        pkgUtils.ensureContext(userId, packageName);
    }

    public void prepareUserContext(int userId, String packageName) {
        pkgUtils.ensureContext(userId, packageName);
    }

    /** Whether the app's launcher icon is shown. */
    public static boolean isIconEnabled(Context context) {
        return PkgUtils.isAppIconEnabled(context);
    }

    public static boolean getAppIconEnabled(Context context) {
        return PkgUtils.isAppIconEnabled(context);
    }

    public static boolean isAppIconVisible(Context context) {
        return PkgUtils.isAppIconEnabled(context);
    }

    public static boolean isAvailable(Context context) {
        return PkgUtils.isAppIconEnabled(context);
    }

    /** Shows or hides the app's launcher icon. */
    public static void setIconEnabled(Context context, boolean enabled) {
        PkgUtils.updateAppIcons(context, enabled);
    }

    /** Whether an app with the uid belongs to a user this app shows apps of. */
    public static boolean isCurrentUserProfileApp(Context context, int uid) {
        return PkgUtils.isPackageVisibleForUser(context, uid);
    }
}
