package com.samsung.android.sm.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Device checks for the app's own components. */
public final class DeviceUtil {
    private static final String DEFAULT_ACTIVITY = "com.samsung.android.sm.ui.DefaultActivity";

    private DeviceUtil() {
    }

    /** The app's launcher activity is to be disabled only while it is not disabled already. */
    public static boolean shouldDisableActivity(Context context) {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context.getPackageName(), DEFAULT_ACTIVITY)) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }
}
