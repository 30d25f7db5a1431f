/*
 * Static helpers shared across the app's screens and services. One group reads device state: total
 * RAM mapped to a memory tier, the animator scale, the vibration type, secure settings for
 * background ad restriction, and whether an activity is embedded in a split. Another group builds
 * and starts intents, choosing an animated quick-panel transition or a plain up-navigation launch
 * from the incoming intent's extras. isUpdateAvailable2 compares installed version codes with
 * market version codes cached in PrefsHelper preferences. startInitService uses that result plus a
 * saved version code to decide whether to start the init service.
 */
package app.util;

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

import app.analytics.ValueUtils;
import app.glance2.GlanceHelper;
import app.base.BaseNestedScrollActivity;
import app.compat.DcFeatureConfig;
import app.compat.SmCompat;
import app.compat.UserUtils;
import app.embedding.ActivityEmbeddingHelper;
import app.performance.PrefsHelper;
import app.ui.ClickActionListener;
import app.util3.MiscUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity;
import android.content.BroadcastReceiver;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import system.maintenance.MaintenanceRunnable;
import com.samsung.android.compat.SemVibrator;

public abstract class SmUtils {

    public static final int MODE_NONE = 0;

    /** The platform's API level. */
    public static final int SDK_VERSION = android.os.Build.VERSION.SDK_INT;

    /** Not a constant: reading it makes sure the class and its static block are initialized. */
    public static int classInitMarker;

    static {
        Uri.parse("content://com.samsung.android.sm");
    }

    /**
     * Declared long, so products such as 16 * GB_BYTES are computed in 64-bit arithmetic; 1024 *
     * 1024 * 1024 itself still fits in an int.
     */
    private static final long GB_BYTES = 1024 * 1024 * 1024;

    /**
     * Maps the reported total RAM to the next size tier above it, in bytes. Comparisons are
     * strict, so exactly 8192 MB lands in the 8 GB tier, while 5800 MB gives 6 GB. If no
     * ActivityManager is available, totalMem stays 0 and the smallest tier, 512 MB, is returned.
     */
    public static long getTotalMemoryLimit(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        if (mActivityManager != null) {
            mActivityManager.getMemoryInfo(mi);
        }
        long totalMemByte = mi.totalMem;
        long totalMemMb = totalMemByte / (1024 * 1024);
        long totalMemoryLimit;
        if (totalMemMb > 12 * 1024) { // 12Gbytes
            totalMemoryLimit = 16 * GB_BYTES;
        } else if (totalMemMb > 8 * 1024) { // 8Gbytes
            totalMemoryLimit = 12 * GB_BYTES;
        } else if (totalMemMb > 6 * 1024) { // 6Gbytes
            totalMemoryLimit = 8 * GB_BYTES;
        } else if (totalMemMb > 4 * 1024) { // 4Gbytes
            totalMemoryLimit = 6 * GB_BYTES;
        } else if (totalMemMb > 3 * 1024) { // 3Gbytes
            totalMemoryLimit = 4 * GB_BYTES;
        } else if (totalMemMb > 2 * 1024) { // 2Gbytes
            totalMemoryLimit = 3 * GB_BYTES;
        } else if (totalMemMb > 1.5 * 1024) { // 1.5Gbytes
            totalMemoryLimit = 2 * GB_BYTES;
        } else if (totalMemMb > 1024) { // 1Gbytes
            totalMemoryLimit = (long) (1.5 * GB_BYTES);
        } else if (totalMemMb > 768) { // 768Mbytes
            totalMemoryLimit = (long) (1024 * 1024 * 1024);
        } else if (totalMemMb > 512) { // 512MBytes
            // The double product is truncated by the cast, giving 751619276 bytes.
            totalMemoryLimit = (long) (0.7 * GB_BYTES);
        } else { // 512MB or less
            // 512 * 1024 * 1024 is 536870912, within int range, and is then widened to long.
            totalMemoryLimit = 512 * 1024 * 1024;
        }
        return totalMemoryLimit;
    }

    public static String getSecurityActionName() {
        String action = "com.samsung.android.sm.ACTION_SECURITY";
        // The SWA variant of the security action is used only when this feature property is
        // enabled.
        if (DcFeatureConfig.isPropertyEnabled("ind.security.dashboard")) {
            action = "com.samsung.android.sm.ACTION_SECURITY_SWA";
        }
        return action;
    }

    public static boolean isAnimationEnabled(Context context) {
        // A missing setting reads as 1.0, and a scale of 0 turns animator-based animations off, so
        // any positive value counts as enabled.
        float animatorValue = Settings.Global.getFloat(
                context.getApplicationContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0F);
        return animatorValue > 0;
    }

    public static boolean isVibrationSupported(Vibrator vibrator) {
        return SemVibrator.semGetSupportedVibrationType(vibrator) == 1;
    }

    public static boolean isBgAdRestrictionSupported(Context context) {
        // Support needs both the SESL version check and a main-profile secure setting that
        // defaults to 1, so an unset value means supported.
        return GlanceHelper.isSeslAtLeast170500() &&
                SmCompat.getSecureIntForUser(
                        context.getContentResolver(),
                        "SUPPORT_BG_AD_RESTRICTION_BY_AI",
                        1,
                        UserUtils.getMainProfileId(context)) == 1;
    }

    public static boolean isBgAdRestricted(Context context) {
        // The restriction counts only when it is supported, and its own setting defaults to 0, so
        // an unset value means not restricted.
        return isBgAdRestrictionSupported(context) &&
                SmCompat.getSecureIntForUser(
                        context.getContentResolver(),
                        "BG_AD_RESTRICTION_BY_AI",
                        0,
                        UserUtils.getMainProfileId(context)) == 1;
    }

    public static void setBgAdRestricted(Context context, boolean restricted) {
        SmCompat.setBgAdRestriction(context.getContentResolver(), restricted ? 1 : 0, UserUtils.getMainProfileId(context));
    }

    /**
     * The primitive result is boxed into a Boolean, so it is never null; every call is logged.
     */
    public static Boolean isActivityEmbedded(Activity activity) {
        boolean isEmbedding =
                ActivityEmbeddingHelper.getInstance(activity)
                        .isActivityEmbedded(activity);
        SemLog.i("SM_UTILS", "activityEmbedding ? " + isEmbedding);
        return isEmbedding;
    }

    /**
     * Reports installed only when the lookup returns a non-null ApplicationInfo. Any exception
     * from creating PkgUtils or from the lookup is logged and treated as not installed.
     */
    public static boolean isPackageInstalled(Context context, PkgUid pkgUid) {
        ApplicationInfo appInfo;
        try {
            PkgUtils pkgUtils = new PkgUtils(context);
            appInfo = pkgUtils.getApplicationInfo(pkgUid.uid, pkgUid.packageName);
            if (appInfo == null) {
                return false;
            }
        } catch (Exception e) {
            SemLog.w("SM_UTILS", "Cannot Find applicationInfo !");
            return false;
        }
        return true;
    }

    /**
     * Returns true when this app or the device security package has an installed version code
     * below the market version cached in preferences. Returns false at once when the
     * network-disabled feature property is set. Example: installed 100 with a cached market 120
     * for this app makes alreToResult false and the result true.
     */
    public static boolean isUpdateAvailable2(Context context) {
        boolean result = true;

        if (DcFeatureConfig.isPropertyEnabled("is.disabled.network")) {
            SemLog.w("SM_UTILS", "isUpdateAvailable() : Disabled network model");
            return false;
        }

        // This app
        String pkgName = context.getPackageName();
        int curVersionCode = AppManagerUtils.getVersionCode(context, pkgName);

        PrefsHelper prefs = PrefsHelper.getInstance(context);
        String versionKey = PrefsHelper.getVersionKey(pkgName);
        // The cached value is parsed as a decimal string. The default "0" means no market version
        // is known, so any installed version counts as current.
        int mktVersionCode = Integer.parseInt(prefs.prefs.getString(versionKey, "0"));

        ValueUtils.logInfo(curVersionCode, mktVersionCode,
                "current : ", ", market : ", "DMT-StubUpdateUtils");
        boolean alreToResult = !(curVersionCode < mktVersionCode);


        // Device security package
        String devicesecurity = "com.samsung.android.sm.devicesecurity";
        curVersionCode = AppManagerUtils.getVersionCode(context, devicesecurity);

        prefs = PrefsHelper.getInstance(context);
        versionKey = PrefsHelper.getVersionKey(devicesecurity);
        mktVersionCode = Integer.parseInt(prefs.prefs.getString(versionKey, "0"));

        ValueUtils.logInfo(curVersionCode, mktVersionCode,
                "current : ", ", market : ", "DMT-StubUpdateUtils");
        // With the security.remove property enabled, the device security package never counts as
        // needing an update.
        boolean securityLogResult = !(curVersionCode < mktVersionCode)
                || DcFeatureConfig.isPropertyEnabled("security.remove");

        result = !alreToResult || !securityLogResult;

        return result;
    }

    /**
     * Builds an intent for the store product page of pkgName with STUB=true in the query. NEW_TASK
     * allows starting it from a non-activity context.
     */
    public static Intent createStubIntent(String pkgName) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + pkgName + "/?STUB=true"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }

    /**
     * Opens the system app-details screen for the package through LauncherApps; nothing happens
     * when the service or the package name is null.
     */
    public static void startAppDetails(Context context, PkgUid pkgUid) {
        String packageName = pkgUid.packageName;

        LauncherApps service = (LauncherApps) context.getSystemService("launcherapps");
        if (service != null && packageName != null) {
            ComponentName componentName = new ComponentName(packageName, "WithActivity");

            // UserHandle.of is looked up and called by reflection, with pkgUid.uid as its int
            // argument.
            Method mUserHandleOf = MiscUtils.findMethod(UserHandle.class, "of", int.class);
            UserHandle uh = (UserHandle) MiscUtils.invokeSafely(null, null, mUserHandleOf, pkgUid.uid);

            service.startAppDetailsActivity(componentName, uh, null, null);
        }
    }

    public static void openBatteryPage(BaseNestedScrollActivity activityInstance) {
        Intent intent = activityInstance.getIntent();
        // A launch from the quick panel gets the animated transition, which finishes this activity
        // after it. Any other launch navigates up without finishing this activity.
        if (intent != null && intent.getBooleanExtra("from_quick_panel", false)) {
            startActivityWithAnimation(activityInstance, "com.samsung.android.sm.ACTION_BATTERY");
        } else {
            startActivityNaviUp(activityInstance, "com.samsung.android.sm.ACTION_BATTERY");
        }
    }

    public static void openDashboard(FragmentActivity activityInstance) {
        Intent intent = activityInstance.getIntent();
        if (intent != null && intent.getBooleanExtra("from_quick_panel", false)) {
            startActivityWithAnimation(activityInstance, "com.samsung.android.sm.ACTION_DASHBOARD");
        } else {
            startActivityNaviUp(activityInstance, "com.samsung.android.sm.ACTION_DASHBOARD");
        }
        // The dashboard caller is finished in both branches, after the new activity has been
        // requested.
        activityInstance.finish();
    }

    public static void logIntent(String tag, Intent intent, String msg) {
        // Launches marked fromNoti are logged as tag/FromNoti and msg is dropped; otherwise the
        // message follows the tag.
        if (intent != null && intent.getBooleanExtra("fromNoti", false)) {
            SemLog.d("SmLog", tag.concat("/FromNoti"));
        } else {
            SemLog.d("SmLog", tag + "/" + msg);
        }
    }

    public static void registerDialogReceiver(SuspiciousAppsActivity suspiciousAppsActivity, BroadcastReceiver componentDispatchReceiver, IntentFilter intentFilter) {
        // Registers the receiver for broadcasts to all users, with the final int passed as the
        // registration flags.
        suspiciousAppsActivity.registerReceiverAsUser(componentDispatchReceiver, UserHandle.ALL, intentFilter, null, null, 2);
    }

    /**
     * Runs a MaintenanceRunnable on a new single-thread executor. shutdown in finally lets the
     * submitted task run to completion while accepting nothing more, so the worker thread ends
     * once the task is done. A rejected task is logged.
     */
    public static void runInBackground(Context context) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(new MaintenanceRunnable(context, 1));
        } catch (NullPointerException | RejectedExecutionException e) {
            Log.e("SM_UTILS", "Executor exception occur", e);
        } finally {
            executor.shutdown();
        }
    }

    public static void bindAnimationClick(final Context context, View root, final LottieAnimationView animationView) {
        // With animations enabled, the animation view is prepared and a ClickActionListener is
        // installed on root; otherwise a() is called on the view and root's click listener is
        // removed.
        if (isAnimationEnabled(context)) {
            animationView.z.add(com.airbnb.lottie.i_2.PLAY_OPTION);
            animationView.t.n();
            root.setOnClickListener(new ClickActionListener(animationView, context, root, 8));
            return;
        }
        animationView.a();
        root.setOnClickListener(null);
    }

    public static void startActivityWithAnimation(FragmentActivity activityInstance, String action) {
        Intent intent = new Intent(action);
        // setPackage keeps the implicit action from resolving to another app.
        intent.setPackage(activityInstance.getPackageName());
        // from_quick_panel carries over to the new screen, so its own openBatteryPage or
        // openDashboard calls also take the animated path.
        intent.putExtra("from_quick_panel", true);
        intent.putExtra("fromNaviUp", true);
        Bundle option = ActivityOptions.makeCustomAnimation(activityInstance, R.anim.sesl_hierarchy_up_enter, R.anim.sesl_hierarchy_up_exit).toBundle();
        option.putBoolean("android.activity.disableSplashScreen", true);
        try {
            activityInstance.startActivity(intent, option);
            // Finishing only after a successful start keeps the current screen when no activity
            // handles the action; that case is caught and logged below.
            activityInstance.finishAfterTransition();
        } catch (ActivityNotFoundException e) {
            SemLog.w("SM_UTILS", "Unable to start activity : ", e);
        }
    }

    public static void startActivityNaviUp(FragmentActivity activityInstance, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(activityInstance.getPackageName());
        intent.putExtra("fromNaviUp", true);
        try {
            // While this activity is embedded in a split, no new activity is started and the call
            // does nothing.
            if (!isActivityEmbedded(activityInstance)) {
                activityInstance.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            SemLog.w("SM_UTILS", "Unable to start activity : ", e);
        }
    }

    public static void startActivityWithFlags(Activity activityInstance, Intent intent) {
        // On SESL 18.0 or later, an embedded caller adds LAUNCH_ADJACENT and NEW_TASK, which in
        // multi-window asks for the target to open next to the current window.
        if (GlanceHelper.isSeslAtLeast180000() && isActivityEmbedded(activityInstance)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityInstance.startActivity(intent);
    }

    /**
     * With versionCheckOnly false the init service always starts. With true, the start is skipped
     * only when an update is pending or the stored check result is not "2", and the saved version
     * code also equals the installed one.
     */
    public static void startInitService(Context context, boolean versionCheckOnly) {

        Intent intent = new Intent("com.samsung.android.sm.external.service.action.INIT_SERVICE");
        intent.setPackage(context.getPackageName());

        if (versionCheckOnly) {
            String appUpdateCheckResult = PrefsHelper.getInstance(context).prefs.
                    getString("appUpdateCheckResultCode", "1");

            // Example: saved "1200", installed 1200, stored result "1" means skip. Installed 1300
            // means "1300" is saved first and the service then starts. With no update pending and
            // result "2", the service starts without touching the saved code.
            if (isUpdateAvailable2(context)
                    || !appUpdateCheckResult.equals("2")) {

                int currentAppVersionCode = AppManagerUtils.getVersionCode(context, context.getPackageName());
                String savedAppVersionCode = PrefsHelper.getInstance(context).prefs.getString("currentAppVersionCode", "0");
                if (String.valueOf(currentAppVersionCode).equals(savedAppVersionCode)) {
                    SemLog.w("SM_UTILS", "package didn't changed. so skip init service");
                    return;
                }

                SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
                editor.putString("currentAppVersionCode", String.valueOf(currentAppVersionCode));
                // apply writes to disk asynchronously, but the new value is visible at once to
                // later reads through the same preferences object.
                editor.apply();
            }
        }

        context.startService(intent);
    }
}
