package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.VersionedPackage;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.score.ui.fixlist.ManualFixAnimActivity;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.qualerel.QualeRel;
import scoreboard.AutoFixFragment;
import scoreboard.SuspiciousAdsFixFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ManualFixPagesTest {
    private static final String[] PACKAGES = {"com.example.flashy", "com.example.coupons"};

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
        Touch.tap(uninstall);
        ShadowActivity.IntentForResult fix = shadowOf(activity).getNextStartedActivityForResult();
        ManualFixAnimActivity progress = Robolectric.buildActivity(ManualFixAnimActivity.class, fix.intent).setup().get();
        waitFor(() -> shadowOf(installer).getLastUninstalledStatusReceiver(PACKAGES[0]) != null);
        assertNull(shadowOf(installer).getLastUninstalledStatusReceiver(PACKAGES[1]));
        // The phone removes the app and tells the sender it asked to be told.
        shadowOf(app.getPackageManager()).deletePackage(PACKAGES[0]);
        shadowOf(installer).getLastUninstalledStatusReceiver(PACKAGES[0]).sendIntent(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, PACKAGES[0]), null, null);
        waitFor(progress::isFinishing);
        assertTrue(progress.isFinishing());
        shadowOf(activity).receiveResult(fix.intent, 0, null);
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

    /** Two installed apps named by the downloaded suspicious apps data: Check issues, then Continue. */
    private static SuspiciousAdsFixFragment openAdsPage(Application app) throws Exception {
        StartProgram.giveDeviceData();
        QualeRel.instance = null; // a new process: the score engine's workers use this test's app
        String[] names = {"Flashy Ads", "Pop Coupons"};
        for (int i = 0; i < PACKAGES.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = PACKAGES[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = PACKAGES[i];
            info.applicationInfo.uid = 10123 + i;
            info.applicationInfo.nonLocalizedLabel = names[i];
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Files.writeString(new File(app.getFilesDir(), "suspicious_cleaner_apps_settings.json").toPath(),
                "{\"policy_version\":1,\"master_switch\":true,\"min_num_of_suspicous_apps\":1,\"adj_not_exceeding\":0,"
                        + "\"battery_usage_threshold\":0,\"foreground_usage_time_threshold\":0,\"check_app_alarm_setting\":false,"
                        + "\"first_alert_period\":1,\"second_alert_period\":1,\"packageList\":[\"" + String.join("\",\"", PACKAGES) + "\"]}");
        // The host's package installer service answers nothing; the phone's takes the uninstall.
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        Class<?> service = Class.forName("android.content.pm.IPackageInstaller");
        ReflectionHelpers.setField(installer, "mInstaller", Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getName().equals("uninstall")) {
                        installer.uninstall((VersionedPackage) args[0], (IntentSender) args[3]);
                    }
                    return null;
                }));

        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        waitFor(() -> activity.dashboardFragment.scanViewModel.getScore() != -1);
        Touch.tap(activity.dashboardFragment.headerController.fixButton);
        AutoFixFragment check = (AutoFixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> check.doneButton.getVisibility() == View.VISIBLE);
        Touch.tap(check.doneButton);
        return (SuspiciousAdsFixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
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
