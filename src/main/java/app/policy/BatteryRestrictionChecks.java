package app.policy;

import android.app.AppOpsManager;
import android.content.Context;
import android.text.TextUtils;

import app.compat.HiddenApiCompat;
import app.compat.SmCompat;

/**
 * Why an app may not have its battery use optimized: the platform keeps it on its power save
 * allow list, it is the default SMS or phone app, it is exempt from power restrictions, or the
 * device's management allows it.
 */
public final class BatteryRestrictionChecks {
    private static final String OP_SYSTEM_EXEMPT_FROM_POWER_RESTRICTIONS = "android:system_exempt_from_power_restrictions";

    private BatteryRestrictionChecks() {
    }

    /** On the system's power save allow list. */
    public static boolean isSysAllowlisted(String packageName) {
        String[] allowlist = HiddenApiCompat.getSystemPowerWhitelist();
        if (allowlist == null) {
            return false;
        }
        for (String allowed : allowlist) {
            if (TextUtils.equals(allowed, packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The default SMS app or the default phone app. */
    public static boolean isDefaultSmsOrDialer(Context context, String packageName) {
        return TextUtils.equals(HiddenApiCompat.getDefaultSmsApp(context), packageName)
                || TextUtils.equals(HiddenApiCompat.getDefaultDialerApp(context), packageName);
    }

    /** Exempt from power restrictions by its app op, while the platform honours that exemption. */
    public static boolean isSystemExemptFromPowerRestrictions(Context context, String packageName, int uid) {
        if (!HiddenApiCompat.isSystemExemptFlagEnabled()) {
            return false;
        }
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        return appOps != null && appOps.unsafeCheckOpNoThrow(OP_SYSTEM_EXEMPT_FROM_POWER_RESTRICTIONS, uid, packageName)
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Kept unrestricted by the device's configuration: on its list of apps forced to that mode. */
    public static boolean isForceBatteryUnrestricted(Context context, String packageName) {
        for (String pkg : context.getResources().getStringArray(com.samsung.android.lool.R.array.config_force_battery_unrestrict_mode_apps)) {
            if (TextUtils.equals(pkg, packageName)) {
                return true;
            }
        }
        return false;
    }

    /** On the device management's battery optimization allow list. */
    public static boolean isAllowlistedByMdm(Context context, String packageName) {
        return SmCompat.isBatteryOptimizationWhitelisted(context, packageName);
    }
}
