package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.VersionedPackage;
import android.os.IDeviceIdleController;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.InstalledApps;
import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;
import com.samsung.android.sm.anomaly.service.StorageFileNodeService;
import com.samsung.android.sm.score.service.StorageFileNodeUninstallService;
import com.samsung.android.sm.score.ui.fixlist.ManualFixAnimActivity;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import app.qualerel.QualeRel;
import scoreboard.AutoFixFragment;
import scoreboard.BaseResultFragment;
import scoreboard.DashboardFragment;
import scoreboard.LockScreenFailFixFragment;
import scoreboard.SuspiciousAdsFixFragment;

// The excessive files and battery optimize notices come with platform 18.0, whose scan types are read
// once per class loader; naming an instrumented package gives this class its own sandbox.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", instrumentedPackages = "dashboard.model")
public class ManualFixPagesTest {
    private static final String[] PACKAGES = {"com.example.flashy", "com.example.coupons"};

    @Before
    public void platform() {
        FeatureStore.set("ro.build.version.sep", 180000);
        QualeRel.instance = null; // a new process: the score engine's workers use this test's app
    }

    /**
     * The ads page lists both apps ticked; with Pop Coupons unticked by a touch, Uninstall runs the
     * fix on Flashy Ads alone (the installer is asked for it and reports it gone), then the
     * dashboard counts the one app left.
     */
    @Test
    public void uninstallRemovesTheTickedAppsAndTheDashboardFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        SuspiciousAdsFixFragment page = openAdsPage(app);
        ScoreBoardActivity activity = (ScoreBoardActivity) page.requireActivity();
        ViewGroup list = page.getView().findViewById(R.id.recycler_view);
        assertTrue(((CheckBox) rowOf(list, "Flashy Ads").findViewById(R.id.item_checkbox)).isChecked());
        View coupons = rowOf(list, "Pop Coupons");
        Touch.tap(coupons.findViewById(R.id.item_container));
        assertFalse(((CheckBox) coupons.findViewById(R.id.item_checkbox)).isChecked());

        TextView uninstall = page.fragmentBinding.rootView.findViewById(R.id.manual_fix_btn);
        assertEquals(app.getString(R.string.uninstall), uninstall.getText().toString());
        ManualFixAnimActivity progress = fix(page);
        phoneRemoves(app, installer, PACKAGES[0]);
        assertNull(shadowOf(installer).getLastUninstalledStatusReceiver(PACKAGES[1]));
        waitFor(progress::isFinishing);
        assertTrue(progress.isFinishing());
        shadowOf(activity).receiveResult(progress.getIntent(), 0, null);
        waitFor(() -> activity.dashboardFragment.scanViewModel != null && activity.dashboardFragment.scanViewModel.getScore() != -1);

        assertEquals(1, activity.dashboardFragment.scanViewModel.countIssuesByMask(0x500));
        assertEquals(app.getResources().getQuantityString(R.plurals.dashboard_desc_hmm, 1, 1),
                activity.dashboardFragment.headerController.animation.text);
    }

    /** Skip starts no fix: the dashboard comes back and still counts both apps. */
    @Test
    public void skipLeavesTheApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SuspiciousAdsFixFragment page = openAdsPage(app);
        ScoreBoardActivity activity = (ScoreBoardActivity) page.requireActivity();
        Touch.tap(page.fragmentBinding.rootView.findViewById(R.id.skip_btn));
        waitFor(() -> activity.dashboardFragment.scanViewModel != null && activity.dashboardFragment.scanViewModel.getScore() != -1);

        assertNull(shadowOf(activity).getNextStartedActivity()); // no fix screen
        assertEquals(2, activity.dashboardFragment.scanViewModel.countIssuesByMask(0x500));
    }

    /**
     * The excessive files notice opens its page listing the app whose data holds the files, ticked;
     * Uninstall has the uninstall service remove it (the installer is asked and reports it gone),
     * and the page's count follows.
     */
    @Test
    public void excessiveFilesNoticeUninstallsTheTickedApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = new File(app.getCacheDir(), "bulky");
        assertTrue(new File(data, "thumbs").mkdirs());
        for (int i = 0; i < 3; i++) assertTrue(new File(data, "thumbs/" + i).createNewFile());
        InstalledApps.install("com.example.bulky", "Bulky Cam", 10150).applicationInfo.dataDir = data.getPath();
        PackageInstaller installer = phoneInstaller(app);
        app.sendBroadcast(new Intent("com.samsung.intent.action.DEVICE_FILENODE_FULL"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildIntentService(StorageFileNodeService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        BaseResultFragment page = openFromNotice(app, 6000);
        // The phone starts the declared service the worker binds.
        Intent bind = new Intent(app, StorageFileNodeUninstallService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(StorageFileNodeUninstallService.class, bind).create().get().onBind(bind));

        ViewGroup list = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> hasRow(list, "Bulky Cam"));
        assertTrue(((CheckBox) rowOf(list, "Bulky Cam").findViewById(R.id.item_checkbox)).isChecked());
        ManualFixAnimActivity progress = fix(page);
        phoneRemoves(app, installer, "com.example.bulky");
        waitFor(progress::isFinishing);
        assertTrue(progress.isFinishing());
        assertEquals(0, page.viewModel.countIssuesByMask(0x4000));
    }

    /**
     * The battery optimize notice of an unrestricted app that drains the battery opens its page
     * with the app ticked; Change settings takes it off the battery allow list (optimized) and the
     * page's count follows.
     */
    @Test
    public void batteryOptimizeNoticeChangesTheTickedAppsSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.drainer", "Drain Games", 10160);
        ComponentName main = new ComponentName("com.example.drainer", "com.example.drainer.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        PowerManager power = app.getSystemService(PowerManager.class);
        shadowOf(power).setIgnoringBatteryOptimizations("com.example.drainer", true);
        // An ordinary app is not exempt from power restrictions (the host allows every app op).
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:system_exempt_from_power_restrictions", 10160,
                "com.example.drainer", AppOpsManager.MODE_DEFAULT);
        // The phone's device idle service keeps the battery allow list the power manager reads.
        ShadowServiceManager.addBinderService("deviceidle", IDeviceIdleController.class, (IDeviceIdleController) Proxy.newProxyInstance(
                IDeviceIdleController.class.getClassLoader(), new Class<?>[] {IDeviceIdleController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("removePowerSaveWhitelistApp")) {
                        shadowOf(power).setIgnoringBatteryOptimizations((String) args[0], false);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        app.sendBroadcast(new Intent("com.sec.android.sdhms.action.NOTIFY_ANOMALY")
                .putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList("com.example.drainer")))
                .putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10160)))
                .putIntegerArrayListExtra("anomaly_type", new ArrayList<>(Arrays.asList(1))));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildIntentService(AnomalyNotificationService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        BaseResultFragment page = openFromNotice(app, 2013);

        ViewGroup list = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> hasRow(list, "Drain Games"));
        assertTrue(((CheckBox) rowOf(list, "Drain Games").findViewById(R.id.item_checkbox)).isChecked());
        ManualFixAnimActivity progress = fix(page);
        waitFor(progress::isFinishing);
        assertTrue(progress.isFinishing());
        assertFalse(power.isIgnoringBatteryOptimizations("com.example.drainer"));
        assertEquals(0, page.viewModel.countIssuesByMask(0x3000));
    }

    /**
     * A failed lock screen backup: the dashboard finds an issue, and Check issues leads to the lock
     * screen page, whose button opens backup settings; coming back moves on. Once the status is
     * cleared, a new scan finds nothing.
     */
    @Test
    public void lockScreenFailureLeadsToItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.giveDeviceData();
        Settings.Global.putInt(app.getContentResolver(), "lockscreen_fail_status", 1);
        ComponentName backup = new ComponentName("com.android.settings", "com.android.settings.Backup");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(backup);
        IntentFilter backupFilter = new IntentFilter("android.settings.BACKUP_AND_RESET_SETTINGS");
        backupFilter.addCategory(Intent.CATEGORY_DEFAULT); // as on a phone: implicit starts resolve only to default activities
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(backup, backupFilter);
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        waitFor(() -> activity.dashboardFragment.scanViewModel.getScore() != -1);
        assertEquals(app.getString(R.string.dashboard_desc_issue_found), activity.dashboardFragment.headerController.animation.text);

        LockScreenFailFixFragment page = (LockScreenFailFixFragment) checkIssues(activity);
        Touch.tap(page.fragmentBinding.rootView.findViewById(R.id.manual_fix_btn));
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.BACKUP_AND_RESET_SETTINGS", settings.getAction());
        shadowOf(activity).receiveResult(settings, 0, null); // back from backup settings: the page moves on
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DashboardFragment);

        Settings.Global.putInt(app.getContentResolver(), "lockscreen_fail_status", 0);
        ScoreBoardActivity later = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        waitFor(() -> later.dashboardFragment.scanViewModel.getScore() != -1);
        assertEquals(0, later.dashboardFragment.scanViewModel.countIssuesByMask(0x800));
    }

    /** The page the notice's tap opens. */
    private static BaseResultFragment openFromNotice(Application app, int id) {
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        ErrorFromNotiActivity screen = Robolectric.buildActivity(ErrorFromNotiActivity.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseResultFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A touch on the page's fix button; the fix screen it starts. */
    private static ManualFixAnimActivity fix(BaseResultFragment page) {
        Touch.tap(page.fragmentBinding.rootView.findViewById(R.id.manual_fix_btn));
        ShadowActivity.IntentForResult fix = shadowOf(page.requireActivity()).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ManualFixAnimActivity.class, fix.intent).setup().get();
    }

    /** Two installed apps named by the downloaded suspicious apps data, then Check issues. */
    private static SuspiciousAdsFixFragment openAdsPage(Application app) throws Exception {
        StartProgram.giveDeviceData();
        String[] names = {"Flashy Ads", "Pop Coupons"};
        for (int i = 0; i < PACKAGES.length; i++) {
            InstalledApps.install(PACKAGES[i], names[i], 10123 + i);
        }
        Files.writeString(new File(app.getFilesDir(), "suspicious_cleaner_apps_settings.json").toPath(),
                "{\"policy_version\":1,\"master_switch\":true,\"min_num_of_suspicous_apps\":1,\"adj_not_exceeding\":0,"
                        + "\"battery_usage_threshold\":0,\"foreground_usage_time_threshold\":0,\"check_app_alarm_setting\":false,"
                        + "\"first_alert_period\":1,\"second_alert_period\":1,\"packageList\":[\"" + String.join("\",\"", PACKAGES) + "\"]}");
        phoneInstaller(app);

        return (SuspiciousAdsFixFragment) checkIssues(Robolectric.buildActivity(ScoreBoardActivity.class).setup().get());
    }

    /** On the dashboard once its scan is done: Check issues (each check it lists done), then Continue. */
    private static Object checkIssues(ScoreBoardActivity activity) throws Exception {
        waitFor(() -> activity.dashboardFragment.scanViewModel.getScore() != -1);
        Touch.tap(activity.dashboardFragment.headerController.fixButton);
        AutoFixFragment check = (AutoFixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> check.doneButton.getVisibility() == View.VISIBLE);
        ViewGroup checks = check.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < checks.getChildCount(); i++) { // every check shown has finished
            View spinner = checks.getChildAt(i).findViewWithTag("binding_3");
            assertTrue(spinner == null || spinner.getVisibility() != View.VISIBLE);
        }
        Touch.tap(check.doneButton);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The host's package installer service answers nothing; the phone's takes the uninstall. */
    private static PackageInstaller phoneInstaller(Application app) throws Exception {
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        Class<?> service = Class.forName("android.content.pm.IPackageInstaller");
        ReflectionHelpers.setField(installer, "mInstaller", Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getName().equals("uninstall")) {
                        installer.uninstall((VersionedPackage) args[0], (IntentSender) args[3]);
                    }
                    return null;
                }));
        return installer;
    }

    /** Once the installer is asked for the app, the phone removes it and tells the sender it asked to be told. */
    private static void phoneRemoves(Application app, PackageInstaller installer, String packageName) throws Exception {
        waitFor(() -> shadowOf(installer).getLastUninstalledStatusReceiver(packageName) != null);
        shadowOf(app.getPackageManager()).deletePackage(packageName);
        shadowOf(installer).getLastUninstalledStatusReceiver(packageName).sendIntent(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName), null, null);
    }

    private static boolean hasRow(ViewGroup list, String name) {
        try {
            rowOf(list, name);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static View rowOf(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
