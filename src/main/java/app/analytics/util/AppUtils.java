/*
 * Static helpers for app screens: device and setting checks, app-store update detection, and
 * activity starts that choose flags, an animation or no start at all, depending on whether the
 * caller came from the quick panel or is embedded. Several helpers read and write values through
 * PrefsHelper and check DcFeatureConfig properties. startInitService chains isUpdateAvailable2
 * with a stored version code to decide whether to start the init service.
 * startActivityWithAnimation sets the "from_quick_panel" extra that openBatterySettings and
 * openDashboard read back from their own intent.
 */
package app.analytics.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.R;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity;
import com.samsung.android.sm.common.dialog.MultiActionReceiver;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.glance2.GlanceHelper;
import app.scroll.NestedScrollActivity;
import debug.DebugInfoFormatter;
import app.embedding.ActivityEmbeddingHelper;
import platform.AdRestrictionHelper;
import platform.AdRestrictionSetting;
import app.compat.DcFeatureConfig;
import app.performance.PrefsHelper;
import jalrilor.ActionClickListener;
import util.common.CommonUtils;
import com.samsung.android.compat.SemVibrator;

public abstract class AppUtils {
    /** The API level of the running platform. */
    public static final int apiLevel = android.os.Build.VERSION.SDK_INT;

    public static final int ZERO_VALUE = 0;

    /** The style of the notification icons: 0, the default. */
    public static int iconStyle = 0;
    /** Reading it makes sure the class is initialized. */
    public static int INIT_MARKER = 1;

    /**
     * Target of the provider call made by runInBackground.
     */
    private static final Uri CONTENT_PROVIDER_AUTHORITY = Uri.parse("content://com.samsung.android.sm");

    /**
     * Blocking apps with excessive ads is offered when its screen can be opened on this device.
     */
    public static boolean isBlockExcessiveAdsSupported(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_BLOCK_APP_WITH_EXCESSIVE_ACTIVITY");
        intent.setPackage(context.getPackageName());
        // resolveActivity returns null when no activity in this app's own package handles the
        // action.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * Maps total RAM to a fixed size tier in bytes, using strict greater-than at each step.
     * Example: 5632 MB is above 4096 but not 6144, giving 6442450944 (6 GiB), and exactly 8192 MB
     * gives 8589934592. With no ActivityManager, totalMem stays 0 and the result is 536870912.
     */
    public static long getMemoryClassBytes(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        long totalMem = memoryInfo.totalMem;
        // 1048576 bytes per MiB; integer division drops the remainder.
        long totalMemMb = totalMem / 1048576;
        if (totalMemMb > 12288) {
            return 17179869184L;
        }
        if (totalMemMb > 8192) {
            return 12884901888L;
        }
        if (totalMemMb > 6144) {
            return 8589934592L;
        }
        if (totalMemMb > 4096) {
            return 6442450944L;
        }
        if (totalMemMb > 3072) {
            return 4294967296L;
        }
        if (totalMemMb > 2048) {
            return 3221225472L;
        }
        if (totalMemMb > 1536) {
            return 2147483648L;
        }
        if (totalMemMb > 1024) {
            return 1610612736;
        }
        if (totalMemMb > 768) {
            return 1073741824;
        }
        return totalMemMb > 512 ? 751619276L : 536870912L;
    }

    public static String getSecurityAction() {
        if (DcFeatureConfig.isPropertyEnabled("ind.security.dashboard")) {
            return "com.samsung.android.sm.ACTION_SECURITY_SWA";
        }
        return "com.samsung.android.sm.ACTION_SECURITY";
    }

    public static boolean isAnimationEnabled(Context context) {
        // An unset scale counts as 1.0; only a scale of 0 or below reports animations as off.
        return Settings.Global.getFloat(context.getApplicationContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f;
    }

    public static boolean hasVibrationType(Vibrator vibrator) {
        // True only when the reported supported type equals 1.
        return SemVibrator.semGetSupportedVibrationType(vibrator) == 1;
    }

    public static boolean isBgAdRestrictionSupported(Context context) {
        // Needs both the SESL version check and the per-user setting; an unset setting reads as 1,
        // so a new enough SESL alone makes it supported.
        if (GlanceHelper.isSeslAtLeast170500() && AdRestrictionSetting.getIntForUser(context.getContentResolver(), "SUPPORT_BG_AD_RESTRICTION_BY_AI", 1, AdRestrictionHelper.getCurrentUserId(context)) == 1) {
            return true;
        }
        return false;
    }

    public static boolean isBgAdRestrictionEnabled(Context context) {
        // Needs support plus the user setting at 1; an unset setting reads as 0, so it is off by
        // default.
        if (isBgAdRestrictionSupported(context) && AdRestrictionSetting.getIntForUser(context.getContentResolver(), "BG_AD_RESTRICTION_BY_AI", 0, AdRestrictionHelper.getCurrentUserId(context)) == 1) {
            return true;
        }
        return false;
    }

    public static Boolean isActivityEmbedded(Activity activity) {
        boolean embedded = ActivityEmbeddingHelper.getInstance(activity).isActivityEmbedded(activity);
        SemLog.i("SM_UTILS", "activityEmbedding ? " + embedded);
        return Boolean.valueOf(embedded);
    }

    public static boolean isPackageInstalled(Context context, PkgUid pkgUid) {
        try {
            // Any exception, including one from a null pkgUid or an unknown package, is reported
            // as not installed, as is a null ApplicationInfo.
            ApplicationInfo applicationInfo = new AppLabelProvider(context).getAppInfo(pkgUid.userId, pkgUid.packageName);
            if (applicationInfo == null) {
                return false;
            }
            return true;
        } catch (Exception e) {
            SemLog.w("SM_UTILS", "Cannot Find applicationInfo !");
            return false;
        }
    }

    /** Called when a battery screen stops; this build keeps nothing for it between stops. */
    public static void releaseOnStop(Context context) {
        SemLog.d("SM_UTILS", "releaseOnStop");
    }

    /**
     * True when this app or the device security package is older than the market version stored in
     * prefs; the security side is ignored when the "security.remove" property is enabled. Stored
     * values default to "0", so with nothing stored, any version code of 0 or more counts as up to
     * date. Example: current 300 with stored "310" returns true. A stored value that is not an
     * integer makes parseInt throw out of this method.
     */
    public static boolean isUpdateAvailable2(Context context) {
        if (DcFeatureConfig.isPropertyEnabled("is.disabled.network")) {
            SemLog.w("SM_UTILS", "isUpdateAvailable() : Disabled network model");
            return false;
        }
        String packageName = context.getPackageName();
        int currentVersion = PackageVersionUtils.getVersionCode(context, packageName);
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        int marketVersion = Integer.parseInt(prefs.prefs.getString(PrefsHelper.getVersionKey(packageName), "0"));
        DebugInfoFormatter.logValues(currentVersion, marketVersion, "current : ", ", market : ", "DMT-StubUpdateUtils");
        boolean upToDate = currentVersion >= marketVersion;
        int securityCurrentVersion = PackageVersionUtils.getVersionCode(context, "com.samsung.android.sm.devicesecurity");
        PrefsHelper securityPrefs = PrefsHelper.getInstance(context);
        int securityMarketVersion = Integer.parseInt(securityPrefs.prefs.getString(PrefsHelper.getVersionKey("com.samsung.android.sm.devicesecurity"), "0"));
        DebugInfoFormatter.logValues(securityCurrentVersion, securityMarketVersion, "current : ", ", market : ", "DMT-StubUpdateUtils");
        boolean securityUpToDate = (securityCurrentVersion >= securityMarketVersion) || DcFeatureConfig.isPropertyEnabled("security.remove");
        if (upToDate && securityUpToDate) {
            return false;
        }
        return true;
    }

    public static Intent createStoreIntent(String packageName) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName + "/?STUB=true"));
        // FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }

    public static void openAppDetails(Context context, PkgUid pkgUid) {
        String str = pkgUid.packageName;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
        // Does nothing when there is no LauncherApps service or no package name; pkgUid itself
        // must not be null.
        if (launcherApps != null && str != null) {
            ComponentName componentName = new ComponentName(str, "WithActivity");
            int userId = pkgUid.userId;
            // UserHandle.of(int) is looked up by reflection
            Method method = CommonUtils.getMethodSafely(UserHandle.class, "of", new Class[]{int.class});
            launcherApps.startAppDetailsActivity(componentName, (UserHandle) CommonUtils.invokeMethodOrDefault(null, null, method, new Object[]{userId}), null, null);
        }
    }

    public static void openBatterySettings(NestedScrollActivity nestedScrollActivity) {
        Intent intent = nestedScrollActivity.getIntent();
        // Only a launch from the quick panel gets the animated start, which also finishes this
        // activity; otherwise this activity stays open under the new one.
        if (intent != null && intent.getBooleanExtra("from_quick_panel", false)) {
            startActivityWithAnimation(nestedScrollActivity, "com.samsung.android.sm.ACTION_BATTERY");
        } else {
            startActivityNaviUp(nestedScrollActivity, "com.samsung.android.sm.ACTION_BATTERY");
        }
    }

    public static void openDashboard(FragmentActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra("from_quick_panel", false)) {
            startActivityWithAnimation(activity, "com.samsung.android.sm.ACTION_DASHBOARD");
        } else {
            startActivityNaviUp(activity, "com.samsung.android.sm.ACTION_DASHBOARD");
        }
        // Runs in both branches, so the caller always finishes; on the quick-panel path
        // finishAfterTransition has already been called.
        activity.finish();
    }

    /**
     * When the intent comes from a notification, "/FromNoti" replaces origin in the logged path.
     */
    public static void logNavigation(String screen, Intent intent, String origin) {
        if (intent != null && intent.getBooleanExtra("fromNoti", false)) {
            SemLog.d("SmLog", screen.concat("/FromNoti"));
            return;
        }
        // Example: screen "Battery" with origin "Home" logs "Battery/Home"; the same call from a
        // notification logs "Battery/FromNoti".
        SemLog.d("SmLog", screen + "/" + origin);
    }

    public static void registerReceiverForAllUsers(SuspiciousAppsActivity suspiciousAppsActivity, MultiActionReceiver multiActionReceiver, IntentFilter intentFilter) {
        // Registers for broadcasts from all users with no required permission; the null scheduler
        // runs onReceive on the main thread.
        suspiciousAppsActivity.registerReceiverAsUser(multiActionReceiver, UserHandle.ALL, intentFilter, null, null, 2);
    }

    public static void runInBackground(final Context context) {
        // A new single-thread executor per call; shutdown in finally still lets the queued task
        // run and then ends the thread, so the caller never waits for the provider call.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    context.getContentResolver().call(CONTENT_PROVIDER_AUTHORITY, "init_security_package_provider_service", (String) null, (Bundle) null);
                }
            });
        } catch (NullPointerException | RejectedExecutionException e) {
            // execute can reject the task; such failures are only logged.
            Log.e("SM_UTILS", "Executor exception occur", e);
        } finally {
            executor.shutdown();
        }
    }

    public static void setupAnimationToggle(final Context context, final View view, final LottieAnimationView lottieAnimationView) {
        // With animations on, PLAY_OPTION is recorded on the Lottie view and the container gets an
        // ActionClickListener; with animations off, the container's click listener is removed.
        if (isAnimationEnabled(context)) {
            lottieAnimationView.z.add(com.airbnb.lottie.i_2.PLAY_OPTION);
            lottieAnimationView.t.n();
            view.setOnClickListener(new ActionClickListener(lottieAnimationView, context, view, 4));
            return;
        }
        lottieAnimationView.a();
        view.setOnClickListener(null);
    }

    /**
     * Start activity with a custom animation and quick panel flags.
     *
     * @param activity The activity from which to start the activity.
     * @param action   The action string for the activity's intent.
     */
    public static void startActivityWithAnimation(FragmentActivity activity, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("from_quick_panel", true);
        intent.putExtra("fromNaviUp", true);
        Bundle extras = ActivityOptions.makeCustomAnimation(activity,
                R.anim.sesl_hierarchy_up_enter, R.anim.sesl_hierarchy_up_exit).toBundle();
        // Asks the platform to skip the splash screen for this start.
        extras.putBoolean("android.activity.disableSplashScreen", true);
        try {
            activity.startActivity(intent, extras);
            // Only reached after a successful start; if no activity matches, the caller stays open
            // and the failure is logged.
            activity.finishAfterTransition();
        } catch (ActivityNotFoundException e) {
            SemLog.w("SM_UTILS", "Unable to start activity : ", e);
        }
    }

    /**
     * Starts an activity with the "fromNaviUp" flag, unless the given activity is embedded.
     *
     * @param activity The activity from which to start the new activity.
     * @param action   The action string to create the intent.
     */
    public static void startActivityNaviUp(FragmentActivity activity, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("fromNaviUp", true);
        try {
            Boolean bool = isActivityEmbedded(activity);
            // An embedded caller starts nothing and gets no error; only a non-embedded caller
            // launches the intent.
            if (!bool) {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            SemLog.w("SM_UTILS", "Unable to start activity : ", e);
        }
    }

    /**
     * Starts an activity, adding the new-task and launch-adjacent flags to the intent
     * when the SESL version check passes and the provided activity is embedded.
     *
     * @param activity The activity from which to start the new activity.
     * @param intent   The intent to launch the new activity.
     */
    public static void startActivityMaybeEmbedded(Activity activity, Intent intent) {
        if (GlanceHelper.isSeslAtLeast180000()) {
            Boolean bool = isActivityEmbedded(activity);
            if (bool) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
            }
        }
        // Unlike the two helpers above, an ActivityNotFoundException here is not caught and
        // reaches the caller.
        activity.startActivity(intent);
    }

    /**
     * Without checkVersion the service always starts. With it, when an update is available or the
     * stored "appUpdateCheckResultCode" is not "2", the service starts only if the app's version
     * code differs from the stored "currentAppVersionCode", which is then updated. When neither
     * holds, control falls through and starts it anyway. Example: code "1", version 500 and stored
     * "500" skip the start; stored "499" is replaced with "500" and the service starts.
     */
    public static void startInitService(Context context, boolean checkVersion) {
        Intent intent = new Intent("com.samsung.android.sm.external.service.action.INIT_SERVICE");
        intent.setPackage(context.getPackageName());
        if (checkVersion) {
            SharedPreferences sharedPreferences = PrefsHelper.getInstance(context).prefs;
            String string = sharedPreferences.getString("appUpdateCheckResultCode", "1");
            if (isUpdateAvailable2(context) || !string.equals("2")) {
                int versionCode = PackageVersionUtils.getVersionCode(context, context.getPackageName());
                SharedPreferences sharedPreferences2 = PrefsHelper.getInstance(context).prefs;
                if (String.valueOf(versionCode).equals(sharedPreferences2.getString("currentAppVersionCode", "0"))) {
                    SemLog.w("SM_UTILS", "package didn't changed. so skip init service");
                    return;
                }
                PrefsHelper prefs = PrefsHelper.getInstance(context);
                String versionString = String.valueOf(versionCode);
                SharedPreferences.Editor editor = prefs.editor;
                editor.putString("currentAppVersionCode", versionString);
                // apply updates the in-memory prefs at once and writes to disk later, so a second
                // call already sees the new version.
                editor.apply();
                context.startService(intent);
                return;
            }
        }
        context.startService(intent);
    }

    /** Stores the navigation state its callers pass (after boot and after an update of the app). */
    public static void syncState(Context context, boolean state) {
        com.samsung.android.sm.common.CommonUtils.setNavigationState(context, state);
    }
}
