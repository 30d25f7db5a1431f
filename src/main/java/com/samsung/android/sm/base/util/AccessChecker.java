package com.samsung.android.sm.base.util;

import android.content.Context;

import com.samsung.android.sm.common.util.UsageAccessUtil;
import com.samsung.android.util.SemLog;

/** Checks the app's usage access before a notification action works on other apps. */
public final class AccessChecker {
    private AccessChecker() {
    }

    public static boolean check(Context context) {
        boolean allowed = UsageAccessUtil.isUsageAccessEnabled(context);
        SemLog.i("AccessChecker", "usage access : " + allowed);
        return allowed;
    }
}
