package com.samsung.android.sm.base.utils;

import com.samsung.android.sm.base.util.UserIdProvider;

/** User ids and the system-app flag under the name the crash logging service calls. */
public final class AppSettings {
    private AppSettings() {
    }

    public static int getCurrentUserId() {
        return UserIdProvider.getCurrentUserId();
    }

    /** The same as UserIdProvider.isSystemFlag. */
    public static boolean isEnabled(Boolean defaultValue) {
        return UserIdProvider.isSystemFlag(defaultValue);
    }
}
