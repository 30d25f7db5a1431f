package com.samsung.android.sm.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.samsung.android.feature.SemCscFeature;

/**
 * User ids and CSC feature values, read from the platform.
 */
public abstract class UserIdProvider {

    public static int getCurrentUserId() {
        return ActivityManager.getCurrentUser();
    }

    public static int getOwnerUserId() {
        return UserHandle.USER_SYSTEM;
    }

    public static String getCscFeatureString(String feature) {
        return SemCscFeature.getInstance().getString(feature);
    }

    public static String getCscFeatureStringOrDefault(String feature, String defaultValue) {
        return SemCscFeature.getInstance().getString(feature, defaultValue);
    }

    public static boolean getCscFeatureBoolean(String feature, boolean defaultValue) {
        return SemCscFeature.getInstance().getBoolean(feature, defaultValue);
    }

    /** The same as getCscFeatureString. */
    public static String getFeatureString(String feature) {
        return getCscFeatureString(feature);
    }

    /** The same as getCurrentUserId. */
    public static int getUserId() {
        return getCurrentUserId();
    }

    /** Whether the user of this context is a guest; the caller's default without a user manager. */
    public static boolean isGuestUser(Context context, boolean defaultValue) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null ? userManager.isGuestUser() : defaultValue;
    }

    /** The device's system-app flag feature, with the caller's default when the feature is unset. */
    public static boolean isSystemFlag(Boolean defaultValue) {
        return getCscFeatureBoolean("CscFeature_SmartManager_SystemFlag", defaultValue);
    }
}
