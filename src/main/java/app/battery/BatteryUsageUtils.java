/*
 * Static helpers for the battery usage screens. They decide whether an app usage entry is filtered
 * or a uid should be hidden, pick one display package for a uid, and read level and plug state
 * from the battery intent. They also map timestamps to day, two-hour and half-hour slots in the
 * default calendar, and start graph screens by intent action. The methods share no state and need
 * no particular call order; each works only from the platform and the arguments it is given.
 */
package app.battery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

import app.battery5.BatteryEventEntity;
import app.util.BatteryIntentUtils;
import app.util.PkgUtils;
import app.util.SmUtils;

public abstract class BatteryUsageUtils {
    private static final String TAG = "BatteryUsageUtils";

    /**
     * Anomaly info alone is enough to filter. Otherwise either foreground or background time must
     * reach 60000 ms and rate must reach 0.1. Then a positive type filters, type 0 filters only if
     * the uid's package is installed, and a negative type does not. Example: fg 120000 ms, rate
     * 0.05 gives false; fg 120000 ms, rate 0.3, type 0 with the package installed gives true.
     * Entries under a minute in both fields always give false; they are only logged when rate is
     * at least 0.1.
     */
    public static boolean isFilteredByAnomaly(Context context, AppUsageEntity appUsageEntity) {
        if (appUsageEntity.getAnomalyInfo() != null) {
            SemLog.w(TAG, "Put in filtered list by anomaly, appName : " + appUsageEntity.extra + ", usagePercent : " + appUsageEntity.rate);
            return true;
        }
        long foregroundTime = appUsageEntity.getForegroundTime();
        if (foregroundTime >= 60000 || appUsageEntity.getBackgroundTime() >= 60000) {
            if (appUsageEntity.rate < 0.1d) {
                return false;
            }
            int type = appUsageEntity.type;
            if (type > 0) {
                return true;
            }
            return type == 0 && SmUtils.isPackageInstalled(context, appUsageEntity.getPkgUid());
        }
        if (appUsageEntity.rate >= 0.1d) {
            SemLog.w(TAG, appUsageEntity.extra + " : fgTime(" + foregroundTime + "), bgTime(" + appUsageEntity.getBackgroundTime() + ")");
            return false;
        }
        return false;
    }

    public static BatteryEventEntity getBatteryStatus(Context context) {
        // The entity starts from constructor defaults stamped with the current time, and only
        // level and plugged are overwritten. Extras absent from the intent read as 0. A null
        // intent returns null, not the defaulted entity.
        BatteryEventEntity batteryEventEntity = new BatteryEventEntity(0, 0, 0, 1, 0, System.currentTimeMillis());
        Intent batteryIntent = BatteryIntentUtils.getBatteryIntent(context);
        if (batteryIntent == null) {
            Log.i(TAG, "Battery intent is null");
            return null;
        }
        batteryEventEntity.batteryLevel = batteryIntent.getIntExtra("level", 0);
        batteryEventEntity.pluggedState = batteryIntent.getIntExtra("plugged", 0);
        return batteryEventEntity;
    }

    /**
     * Counts the days elapsed between the timestamp and now by day-of-year (field 6) and returns 6
     * minus that count. So today gives 6, six days ago gives 0, and older data gives negative
     * values. Only the calendar day matters, not the hour.
     */
    public static int getDaysRemaining(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar dataCalendar = Calendar.getInstance();
        dataCalendar.setTimeInMillis(timestamp);
        int currentDay = now.get(6);
        int days = dataCalendar.get(6);
        // The data day lies in the previous year
        if (currentDay < days) {
            // Year wrap example: data on day 363 of a 365-day year, now day 2, gives (365 - 363) +
            // 2 = 4 elapsed days and a result of 2. The length comes from the data's year, so leap
            // years count correctly.
            int delta = (dataCalendar.getActualMaximum(6) - days) + currentDay;
            SemLog.i(TAG, "currentDays = " + currentDay + " batteryDataDays = " + days + " delta = " + delta);
            days = delta;
        } else {
            days = currentDay - days;
        }
        return 6 - days;
    }

    /**
     * Always returns a one-element array, whose element is null when the uid has no packages or no
     * candidate qualifies. A single package is taken as is. For a shared uid the first package
     * with a non-zero icon wins, using lookup flags that also match disabled and uninstalled
     * packages. Failing that, the second pass runs.
     */
    public static String[] getPackageNameForUid(Context context, int uid) {
        ApplicationInfo applicationInfo;
        PackageManager packageManager = context.getPackageManager();
        String[] packagesForUid = packageManager.getPackagesForUid(uid);
        String packageName = null;
        if (packagesForUid != null) {
            if (packagesForUid.length == 1) {
                packageName = packagesForUid[0];
            } else {
                // Prefer the first package of the shared uid that has an icon
                int length = packagesForUid.length;
                for (int i = 0; i < length; i++) {
                    String candidate = packagesForUid[i];
                    try {
                        applicationInfo = packageManager.getApplicationInfo(candidate, PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS | PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
                    } catch (PackageManager.NameNotFoundException e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("1 Error while retrieving app info for package ");
                        sb.append(candidate);
                        sb.append(" uid=");
                        sb.append(uid);
                        SemLog.e(TAG, sb.toString());
                        continue;
                    }
                    if (applicationInfo == null) {
                        SemLog.e(TAG, "1 Retrieving null app info for package " + candidate + " uid=" + uid);
                    } else if (applicationInfo.icon != 0) {
                        packageName = candidate;
                        break;
                    } else {
                        continue;
                    }
                }
            }
            if (packageName == null) {
                // Fall back to a package with a shared user label and an icon
                int length2 = packagesForUid.length;
                // The second pass accepts a package whose shared user label is set, resolves to
                // text, and whose application has an icon. Packages that cannot be found are
                // logged and skipped.
                for (int i = 0; i < length2; i++) {
                    String candidate = packagesForUid[i];
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(candidate, 0);
                        if (packageInfo == null) {
                            SemLog.i(TAG, "2 Retrieving null package info for package " + candidate + " uid=" + uid);
                        } else {
                            int sharedUserLabel = packageInfo.sharedUserLabel;
                            if (sharedUserLabel != 0) {
                                if (packageManager.getText(candidate, sharedUserLabel, packageInfo.applicationInfo) != null && packageInfo.applicationInfo.icon != 0) {
                                    SemLog.e(TAG, "2 got package = " + candidate + " uid=" + uid);
                                    packageName = candidate;
                                    break;
                                }
                            } else {
                                continue;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("2 Error while retrieving package info for package ");
                        sb2.append(candidate);
                        sb2.append(" uid=");
                        sb2.append(uid);
                        SemLog.e(TAG, sb2.toString());
                    }
                }
            }
        }
        return new String[]{packageName};
    }

    /**
     * Uses hour of day (field 11) rounded down to an even hour; 15:40 gives 14 and 00:59 gives 0.
     */
    public static int getTwoHourSlotStart(long timestamp) {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(timestamp);
        int hour = calendarInstance.get(11);
        return hour - (hour % 2);
    }

    /**
     * Type 1 gives the call label. Type 3 gives one of two ambient display labels, chosen by AOD
     * support. Type 8 gives the power share label, and any other type an empty string.
     */
    public static String getUsageTypeLabel(Context context, int usageType) {
        if (usageType != 1) {
            return usageType != 3 ? usageType != 8 ? "" : context.getString(R.string.battery_usage_power_share) : ChargingInfoUtils.isAodVersionSupported() ? context.getString(R.string.battery_usage_aod_and_ambient_display_features) : context.getString(R.string.battery_usage_ambient_display_features);
        }
        return context.getString(R.string.battery_usage_call);
    }

    /**
     * Fractional half-hour position in the range 0 to under 48, built from hour and minute only
     * (seconds are ignored). 15:45 gives 30 + (45 / 60) * 2 = 31.5.
     */
    public static float getHalfHourSlotFloat(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(11);
        return (hour * 2) + ((calendar.get(12) / 60.0f) * 2.0f);
    }

    /**
     * Integer half-hour slot from 0 to 47: 15:29 gives 30 and 15:45 gives 31.
     */
    public static int getHalfHourSlotIndex(long timestamp) {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(timestamp);
        return (calendarInstance.get(11) * 2) + (calendarInstance.get(12) >= 30 ? 1 : 0);
    }

    /**
     * Graph type 100 opens the usage graph with the selected day index, and 102 opens the last
     * charge graph with no extra. Any other type returns without starting anything. A missing
     * activity is logged instead of thrown.
     */
    public static void launchUsageGraph(Context context, int graphType, int dayIndex) {
        Intent intent = new Intent();
        if (graphType == 100) {
            intent.setAction("com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH");
            intent.putExtra("extra_selected_day_index", dayIndex);
        } else {
            if (graphType != 102) {
                return;
            }
            intent.setAction("com.samsung.android.sm.ACTION_LAST_CHARGE_GRAPH");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.w("err ", e);
        }
    }

    /**
     * Uses the same action as graph type 100, but passes an anomaly timestamp and a scroll flag
     * instead of a day index.
     */
    public static void launchDailyUsageGraph(Context context, long timestamp) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH");
        intent.putExtra("extra_anomaly_timestamp", timestamp);
        intent.putExtra("extra_scroll_to_issue", true);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.w(TAG, "Failed to launch daily usage graph with timestamp", e);
        }
    }

    /**
     * Checks run in order. A uid not visible for the user is hidden first. App ids 1200, 1201 and
     * 5000 to 5999 are then kept, even though they fall below 10000. Any other app id from 0 to
     * 9999 is hidden. Remaining uids are hidden only if one of their package names matches the
     * listed one; for example uid 1010123 gives app id 10123 and reaches the name check.
     */
    public static boolean shouldHidePackage(Context context, String[] packageNames, int uid) {
        if (!PkgUtils.isPackageVisibleForUser(context, uid)) {
            return true;
        }
        // App id without the user part of the uid
        int appId = uid % 100000;
        if (appId == 1200 || appId == 1201 || (appId >= 5000 && appId <= 5999)) {
            return false;
        }
        if (appId >= 0 && appId < 10000) {
            return true;
        }
        for (String packageName : packageNames) {
            if ("com.att.iqi".equals(packageName)) {
                SemLog.w(TAG, "hide : " + packageName);
                return true;
            }
        }
        return false;
    }
}
