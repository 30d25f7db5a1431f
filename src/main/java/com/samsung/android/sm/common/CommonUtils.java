package com.samsung.android.sm.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.utils.KeyEventUtils;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers shared across the app's screens: window set-up, up navigation to the app's
 * screens, launch logging, size and count texts, and device state checks.
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static final String ACTION_DASHBOARD = "com.samsung.android.sm.ACTION_DASHBOARD";
    private static final String ACTION_BATTERY = "com.samsung.android.sm.ACTION_BATTERY";
    private static final String ACTION_BATTERY_USAGE = "com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH";
    private static final String ACTION_BATTERY_ADVANCED = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
    private static final String ACTION_ADVANCED_SETTINGS = "com.samsung.android.sm.ACTION_ADVANCED_SETTINGS";
    private static final String ACTION_SECURITY = "com.samsung.android.sm.ACTION_SECURITY";
    private static final String ACTION_UPDATE_EDGE = "com.samsung.android.sm.edge.UPDATE_EDGE";
    private static final int NOTI_UPDATE = 1004;
    private static final String PREFS_NOTI = "pref_noti_history";

    protected CommonUtils() {
    }

    /**
     * Pixels per sp: the display density times the user's font scale.
     */
    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    // ---- window: a phone in landscape, not split, shows the screen full screen ----

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isFullScreenRequired(Activity activity) {
        return isLandscape(activity) && !activity.isInMultiWindowMode()
                && activity.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean needsWindowAdjustment(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static boolean needsThemeFix(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static boolean needsThemeChange(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static boolean shouldApplyWindowStyle(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static boolean shouldPrepareWindow(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static boolean needsOverlay(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static boolean isEnabled(Activity activity) {
        return isFullScreenRequired(activity);
    }

    public static void applyFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void removeFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void adjustWindow(Activity activity) {
        applyFullScreen(activity);
    }

    public static void applyThemeFix(Activity activity) {
        applyFullScreen(activity);
    }

    public static void applyTheme(Activity activity) {
        applyFullScreen(activity);
    }

    public static void prepareWindow(Activity activity) {
        applyFullScreen(activity);
    }

    public static void applyOverlay(Activity activity) {
        applyFullScreen(activity);
    }

    public static void prepareActivity(Activity activity) {
        applyFullScreen(activity);
    }

    /** Full screen when the activity needs it; the unconditional form of the pairs above. */
    public static void applyWindowStyle(Activity activity) {
        if (isFullScreenRequired(activity)) {
            applyFullScreen(activity);
        }
    }

    public static void initActivity(Activity activity) {
        applyWindowStyle(activity);
    }

    public static void initWindow(Activity activity) {
        applyWindowStyle(activity);
    }

    public static boolean useCompactLayout(Context context) {
        return isLandscape(context) && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isLayoutRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void setMarginTop(View view, int top) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = top;
        view.setLayoutParams(lp);
    }

    /** Keeps a label on one line: long text shrinks to fit instead of wrapping. */
    public static void adjustTextView(Context context, TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    // ---- resources ----

    /** A float resource's value; a dimension reads in pixels. */
    public static float getFloat(Context context, int resId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(resId, value, true);
        if (value.type == TypedValue.TYPE_FLOAT) {
            return value.getFloat();
        }
        return context.getResources().getDimension(resId);
    }

    public static float getFloatDimension(Context context, int resId) {
        return getFloat(context, resId);
    }

    public static float getFloatResource(Context context, int resId) {
        return getFloat(context, resId);
    }

    public static float getDimension(Context context, int resId) {
        return getFloat(context, resId);
    }

    // ---- navigation: up goes to the app's main screen, the battery screens to battery ----

    private static void start(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SemLog.w(TAG, "no activity for " + action, e);
        }
    }

    public static String getMainActivityAction() {
        return ACTION_DASHBOARD;
    }

    public static String getSecurityAction() {
        return ACTION_SECURITY;
    }

    public static String getSecurityActivityAction() {
        return ACTION_SECURITY;
    }

    public static void navigateUp(Context context) {
        start(context, ACTION_DASHBOARD);
    }

    public static void navigateBack(Context context) {
        start(context, ACTION_DASHBOARD);
    }

    public static void handleNavigateUp(Context context) {
        start(context, ACTION_DASHBOARD);
    }

    public static void handleUpNavigation(Context context) {
        start(context, ACTION_DASHBOARD);
    }

    public static void openBattery(Context context) {
        start(context, ACTION_DASHBOARD);
    }

    public static void openWelraTia(Context context) {
        start(context, ACTION_DASHBOARD);
    }

    public static void openBatteryOnly(Context context) {
        start(context, ACTION_BATTERY);
    }

    public static void openBatterySettings(Context context) {
        start(context, ACTION_BATTERY);
    }

    public static void openBatteryUsage(Context context) {
        start(context, ACTION_BATTERY_USAGE);
    }

    public static void openAdvancedSettings(Context context, boolean fromSearch) {
        Intent intent = new Intent(ACTION_BATTERY_ADVANCED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("fromSearch", fromSearch);
        context.startActivity(intent);
    }

    public static void openAdvancedSettingsPage(Context context) {
        start(context, ACTION_ADVANCED_SETTINGS);
    }

    public static void startSecurityActivity(Context context) {
        start(context, ACTION_SECURITY);
    }

    public static void startAppIssueHistory(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.samsung.android.sm.ui.history.AppHistoryListActivity");
        context.startActivity(intent);
    }

    public static void openStorageUsageSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        context.startActivity(intent);
    }

    public static void openStorageOptimization(Context context) {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        context.startActivity(intent);
    }

    public static boolean requestSystemKeyEvent(int keyCode, boolean request, ComponentName componentName) {
        return KeyEventUtils.requestSystemKeyEvent(keyCode, request, componentName);
    }

    // ---- launch logging: which screen was opened, and from where ----

    public static void sendLog(Context context, String feature, String screen, Intent intent, String callingPackage) {
        String from = callingPackage;
        if (TextUtils.isEmpty(from) && intent != null) {
            from = intent.getStringExtra("from");
        }
        if (TextUtils.isEmpty(from)) {
            from = context.getPackageName();
        }
        SemLog.i(TAG, feature + " : " + screen + " from " + from);
        AnalyticsLogger.logEvent(feature, screen, from);
    }

    public static void logLaunch(Context context, String feature, String screen, Intent intent, String callingPackage) {
        sendLog(context, feature, screen, intent, callingPackage);
    }

    public static void logEntry(Context context, String feature, String screen, Intent intent, String callingPackage) {
        sendLog(context, feature, screen, intent, callingPackage);
    }

    public static void sendLaunchLog(Context context, String feature, String screen, Intent intent, String callingPackage) {
        sendLog(context, feature, screen, intent, callingPackage);
    }

    public static void sendLogWithIntent(Context context, String feature, String screen, Intent intent, String callingPackage) {
        sendLog(context, feature, screen, intent, callingPackage);
    }

    public static void insertUsageLog(Context context, String feature, String screen, Intent intent, String callingPackage) {
        sendLog(context, feature, screen, intent, callingPackage);
    }

    public static void sendScreenEvent(Context context, String feature, String screen, Intent intent, String callingPackage) {
        sendLog(context, feature, screen, intent, callingPackage);
    }

    public static void logLaunch(Context context, String screen, Intent intent, String callingPackage) {
        sendLog(context, "SFUC", screen, intent, callingPackage);
    }

    public static void logStart(Context context, String screen, Intent intent, String callingPackage) {
        sendLog(context, "SFUC", screen, intent, callingPackage);
    }

    public static void logEntry(Context context, String screen, Intent intent, String callingPackage) {
        sendLog(context, "SFUC", screen, intent, callingPackage);
    }

    public static void logLaunchSource(Context context, String screen, Intent intent, String callingPackage) {
        sendLog(context, "SFUC", screen, intent, callingPackage);
    }

    /** Opens the system's app info screen of the app. */
    public static void openAppInfo(Context context, com.samsung.android.sm.core.data.PkgUid pkgUid) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", pkgUid.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SemLog.w(TAG, "no app info for " + pkgUid.getPackageName(), e);
        }
    }

    /** Counts the notifications posted per notification id. */
    public static void recordNotification(int notiId, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NOTI, Context.MODE_PRIVATE);
        String key = "noti_count_" + notiId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).putLong("noti_time_" + notiId, System.currentTimeMillis()).apply();
    }

    // ---- sizes and texts ----

    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    public static String formatSize(Context context, long bytes, int stringRes) {
        return context.getString(stringRes, formatSize(context, bytes));
    }

    public static String formatSizeUnit(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }

    /** Bytes in use on the data partition. */
    public static long getUserFileSize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() - stat.getAvailableBytes();
    }

    private static int px(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Number and unit in one text, each in its own size, both in the given color. */
    private static void setValueUnitText(Context context, TextView view, String value, String unit,
                                         int colorRes, int valueDimen, int unitDimen) {
        SpannableString text = new SpannableString(value + unit);
        int color = context.getColor(colorRes);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(px(context, valueDimen)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(px(context, unitDimen)), value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    public static void setSizeText(Context context, TextView view, long bytes, int colorRes, int valueDimen, int unitDimen) {
        String size = formatSizeUnit(context, bytes);
        int cut = size.lastIndexOf(' ');
        String value = cut > 0 ? size.substring(0, cut) : size;
        String unit = cut > 0 ? size.substring(cut) : "";
        setValueUnitText(context, view, value, unit, colorRes, valueDimen, unitDimen);
    }

    public static void setCleaningSizeText(Context context, TextView view, long bytes, int colorRes, int valueDimen, int unitDimen) {
        setSizeText(context, view, bytes, colorRes, valueDimen, unitDimen);
    }

    public static void setPercentText(Context context, TextView view, int percent, int colorRes, int valueDimen, int unitDimen) {
        setValueUnitText(context, view, String.valueOf(percent), "%", colorRes, valueDimen, unitDimen);
    }

    /** The summary string with the size in it; the size itself in the given color and size. */
    private static void setHighlightedText(Context context, TextView view, String text, String part, int colorRes, int dimenRes) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(context.getColor(colorRes)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(px(context, dimenRes)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
    }

    public static void setSizeSummaryText(Context context, TextView view, long bytes, int stringRes, int colorRes, int dimenRes) {
        String size = formatSize(context, bytes);
        setHighlightedText(context, view, context.getString(stringRes, size), size, colorRes, dimenRes);
    }

    public static void setClearedSummaryText(Context context, TextView view, long bytes, int stringRes, int colorRes, int dimenRes) {
        setSizeSummaryText(context, view, bytes, stringRes, colorRes, dimenRes);
    }

    public static void setCountText(Context context, TextView view, int count, int stringRes, int pluralsRes, int colorRes, int dimenRes) {
        String part = context.getResources().getQuantityString(pluralsRes, count, count);
        setHighlightedText(context, view, context.getString(stringRes, part), part, colorRes, dimenRes);
    }

    // ---- device state ----

    public static boolean isPowerSavingOn(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
    }

    /** Blocked for this user by a device policy (no app control allowed). */
    public static boolean isRestrictedByPolicy(Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return um.hasUserRestriction(UserManager.DISALLOW_APPS_CONTROL);
    }

    /** Performance mode needs power saving off and no policy restriction; logs why when asked. */
    public static boolean canUsePerformanceMode(Context context, boolean log) {
        boolean powerSaving = isPowerSavingOn(context);
        boolean restricted = isRestrictedByPolicy(context);
        if (log) {
            SemLog.d(TAG, "performance mode: power saving " + powerSaving + ", restricted " + restricted);
        }
        return !powerSaving && !restricted;
    }

    public static boolean isScreenInteractive(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }

    public static boolean isAnimationReduced(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
    }

    public static boolean isButtonBackgroundEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "show_button_background", 0) != 0;
    }

    public static String getSimMcc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static boolean isAppIconEnabled(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        return !pm.queryIntentActivities(launcher, 0).isEmpty();
    }

    /** No shortcut can be added where the launcher takes no pinned shortcuts. */
    public static boolean isShortcutRestricted(Context context) {
        android.content.pm.ShortcutManager sm = context.getSystemService(android.content.pm.ShortcutManager.class);
        return sm == null || !sm.isRequestPinShortcutSupported();
    }

    public static boolean isAutoResetRestricted() {
        return isAutoRestartUnsupported();
    }

    /** Contact us needs the feedback app that the app's other contact entries open. */
    public static boolean isContactUsAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo("com.samsung.android.voc", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isContactUsSupported(Context context) {
        return isContactUsAvailable(context);
    }

    public static boolean isStorageOptSupported(Context context) {
        return new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    /** The user's switch for notices about misbehaving system apps. */
    public static boolean isSystemAppNotiEnabled(Context context) {
        return com.samsung.android.sm.database.NotiSettings.isNotiEnabled(context, "noti_sysabnormal_uninstall");
    }

    /** The result of the last update check of the app; "1" when an update is there. */
    public static String getUpdateAvailableState(Context context) {
        return AppVersionPrefs.getInstance(context).getCheckResult();
    }

    /** Tells the user that a new version can be installed; a tap opens the about page. */
    public static void notifyUpdateAvailable(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY").setPackage(context.getPackageName());
        android.app.PendingIntent pi = android.app.PendingIntent.getActivity(context, 0, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        NotificationUtil.NotificationBuilder builder = new NotificationUtil.NotificationBuilder(context);
        builder.setTitle(context.getString(com.samsung.android.lool.R.string.app_name));
        builder.setContentText(context.getString(com.samsung.android.lool.R.string.guide_update_available));
        builder.setContentIntent(pi);
        builder.setAutoCancel(true);
        NotificationUtil built = builder.build();
        built.post(NOTI_UPDATE, built);
    }

    /** The menu badge: "1" while an update is waiting, else empty. */
    public static String getBadgeCount(Context context) {
        return "1".equals(getUpdateAvailableState(context)) ? "1" : "";
    }

    // ---- follow-up of background checks ----

    public static void clearTempData(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static void finishDrainCheck(Context context) {
        context.getSharedPreferences(PREFS_NOTI, Context.MODE_PRIVATE).edit()
                .putLong("last_drain_check_time", System.currentTimeMillis()).apply();
    }

    public static void onDrainingAppChecked(Context context) {
        finishDrainCheck(context);
    }

    /** The edge panel's provider refreshes the score it shows. */
    public static void notifyScoreChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPDATE_EDGE).setPackage(context.getPackageName()));
    }

    public static void notifySecurityChanged(Context context) {
        notifyScoreChanged(context);
    }

    public static void updateAfterRemoval(Context context) {
        notifyScoreChanged(context);
    }

    /**
     * Asks the package installer to remove the package (the app holds the permission to delete
     * packages); the handler hears at once that the request went out (what 0, the label as obj).
     */
    public static void uninstallPackage(Context context, Handler handler, String packageName, String label) {
        Intent result = new Intent("com.samsung.android.sm.ACTION_UNINSTALL_RESULT").setPackage(context.getPackageName());
        android.app.PendingIntent pi = android.app.PendingIntent.getBroadcast(context, packageName.hashCode(), result,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE);
        try {
            context.getPackageManager().getPackageInstaller().uninstall(packageName, pi.getIntentSender());
        } catch (Exception e) {
            SemLog.w(TAG, "uninstall of " + packageName + " not requested", e);
            return;
        }
        if (handler != null) {
            handler.obtainMessage(0, label).sendToTarget();
        }
    }

    // ---- set-up after start, install and boot ----

    private static final String PREFS_SETTING = "sm_setting";
    private static final String KEY_PACKAGE_UPDATED = "package_updated";

    /** An activity starts in its window style; other contexts have nothing to set up. */
    public static void init(Context context) {
        if (context instanceof Activity) {
            applyWindowStyle((Activity) context);
        }
    }

    /** True after an update of the app, false again after a boot. */
    public static void setNavigationState(Context context, boolean updated) {
        context.getSharedPreferences(PREFS_SETTING, Context.MODE_PRIVATE).edit().putBoolean(KEY_PACKAGE_UPDATED, updated).apply();
    }

    public static void resetNavigation(Context context) {
        setNavigationState(context, false);
    }

    /** Auto restart needs a device that may reboot by itself: not in a test harness or demo. */
    public static boolean isAutoRestartUnsupported() {
        return ActivityManager.isUserAMonkey() || ActivityManager.isRunningInTestHarness();
    }

    public static boolean shouldHideAutoRestart() {
        return isAutoRestartUnsupported();
    }

    public static boolean isPackageAvailable(Context context, com.samsung.android.sm.core.data.PkgUid pkgUid) {
        try {
            return context.getPackageManager().getApplicationInfo(pkgUid.packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- notifications ----

    public static String getNotificationChannel() {
        return "GENERAL";
    }

    public static String getChannelId() {
        return "BATTERY";
    }

    public static int getNotificationSmallIcon() {
        return com.samsung.android.lool.R.drawable.stat_notify_device_care;
    }

    /** The app's notification icon (the small icon). */
    public static int getIcon() {
        return getNotificationSmallIcon();
    }

    public static int getSmallIcon() {
        return getNotificationSmallIcon();
    }

    public static boolean shouldAdjustWindow(Activity activity) {
        return needsWindowAdjustment(activity);
    }

    public static void setupActivity(Activity activity) {
        prepareActivity(activity);
    }
}
