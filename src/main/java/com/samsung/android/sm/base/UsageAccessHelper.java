package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.sm.common.util.UsageAccessUtil;

/** The app's usage access (UsageAccessUtil) under the name the storage screens use. */
public final class UsageAccessHelper {
    private UsageAccessHelper() {
    }

    public static boolean hasUsageAccess(Context context) {
        return UsageAccessUtil.isUsageAccessEnabled(context);
    }

    public static void setUsageAccess(Context context, boolean enabled) {
        UsageAccessUtil.setUsageAccess(context, enabled);
    }
}
