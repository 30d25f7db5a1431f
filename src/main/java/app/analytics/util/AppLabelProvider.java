package app.analytics.util;

import android.content.Context;

import app.compat.HiddenApiCompat;

/** Reads what the package manager knows about installed apps. */
public final class AppLabelProvider {
    public final Context context;

    public AppLabelProvider(Context context) {
        this.context = context;
    }

    /** The uid of {@code packageName} for user {@code userId}; -1 when it isn't installed for that user. */
    public int getAppState(int userId, String packageName) {
        return HiddenApiCompat.getPackageUidAsUser(context.getPackageManager(), packageName, userId);
    }

    /** The app's label for user {@code userId}; the package name when it isn't installed for that user. */
    public CharSequence getLabel(int userId, String packageName) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfoAsUser(packageName, 0, userId).loadLabel(pm);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** The app's label as text for user {@code userId}; the package name when it isn't installed for that user. */
    public String getAppLabel(int userId, String packageName) {
        return String.valueOf(getLabel(userId, packageName));
    }
}
