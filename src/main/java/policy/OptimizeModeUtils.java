package policy;

import android.content.Context;

import app.policy.BatteryRestrictionChecks;

/**
 * Why optimize mode may not restrict an app: the battery restriction checks, under the name the
 * filter logger calls them by.
 */
public final class OptimizeModeUtils {
    private OptimizeModeUtils() {
    }

    public static boolean isSysAllowlisted(String packageName) {
        return BatteryRestrictionChecks.isSysAllowlisted(packageName);
    }

    public static boolean isForceBatteryUnrestricted(Context context, String packageName) {
        return BatteryRestrictionChecks.isForceBatteryUnrestricted(context, packageName);
    }

    public static boolean isDefaultSmsOrDialer(Context context, String packageName) {
        return BatteryRestrictionChecks.isDefaultSmsOrDialer(context, packageName);
    }

    public static boolean isSystemExemptFromPowerRestrictions(Context context, String packageName, int uid) {
        return BatteryRestrictionChecks.isSystemExemptFromPowerRestrictions(context, packageName, uid);
    }

    public static boolean isAllowlistedByMdm(Context context, String packageName) {
        return BatteryRestrictionChecks.isAllowlistedByMdm(context, packageName);
    }
}
