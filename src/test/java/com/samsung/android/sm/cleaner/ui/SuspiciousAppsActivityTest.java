package com.samsung.android.sm.cleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sdhms.SemAppRestrictionManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SuspiciousAppsActivityTest {

    @Test
    public void theNotificationActionOpensTheListEmptyWhenNoAppIsSuspicious() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY")
                .setPackage(app.getPackageName()).putExtra("type", "deepsleepmalicious");
        ResolveInfo resolved = app.getPackageManager().resolveActivity(start, 0);
        assertNotNull(resolved);
        assertEquals(SuspiciousAppsActivity.class.getName(), resolved.activityInfo.name);

        SuspiciousAppsActivity page = Robolectric.buildActivity(SuspiciousAppsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.suspicious_activity_title), page.getTitle().toString());
        assertEquals(View.GONE, page.binding.recyclerView.getVisibility());
        assertEquals(app.getString(R.string.suspicious_activity_desc), page.binding.emptyText.getText().toString());
    }

    /** An app put to sleep as malicious is listed, and the Uninstall bar under the list asks to remove it. */
    @Test
    public void uninstallAsksToRemoveTheListedApp() {
        Application app = RuntimeEnvironment.getApplication();
        SuspiciousAppsActivity page = openWithOneAppAsleepAsMalicious(app);

        TextView uninstall = page.findViewById(R.id.fix_button_view);
        assertTrue(uninstall.isShown());
        assertEquals(app.getString(R.string.uninstall), uninstall.getText().toString());
        Touch.tap(uninstall);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        assertEquals("package:com.example.adware", asked.getDataString());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("attach failed")));
    }

    /** The only app put to sleep as malicious is restricted: the text above the list says every listed app was fixed. */
    @Test
    public void theTextAboveTheListSaysAllWhenTheOnlyListedAppIsAsleep() {
        Application app = RuntimeEnvironment.getApplication();
        SuspiciousAppsActivity page = openWithOneAppAsleepAsMalicious(app);

        TextView top = page.binding.recyclerView.getChildAt(0).findViewById(R.id.description);
        assertEquals(app.getString(R.string.suspicious_auto_fix_activity_top_desc_phone), top.getText().toString());
    }

    /** Two installed apps that the downloaded data names are listed: a finger on a row's name, its box or the row flips its tick, and Uninstall asks for the ticked app only. */
    @Test
    public void touchingARowTicksItAndUninstallAsksForTheTickedAppOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SuspiciousAppsActivity page = openWithDownloadedData(app, "com.example.flashy", "com.example.clock");
        View flashy = rowOf(page, "Flashy");
        CheckBox flashyBox = flashy.findViewById(R.id.checkbox);
        assertTrue(flashyBox.isChecked());

        Touch.tap(flashy.findViewById(R.id.title));
        assertFalse(flashyBox.isChecked());
        Touch.tap(flashyBox);
        assertTrue(flashyBox.isChecked());
        Touch.tap(flashy);
        assertFalse(flashyBox.isChecked());

        Touch.tap(page.findViewById(R.id.fix_button_view));
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        assertEquals("package:com.example.clock", asked.getDataString());
    }

    /** The apps installed, with their names, and named by the downloaded suspicious apps data. */
    private static SuspiciousAppsActivity openWithDownloadedData(Application app, String... packages) throws Exception {
        String[] names = {"Flashy", "Quiet Clock"};
        for (int i = 0; i < packages.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.applicationInfo.uid = 10123 + i;
            info.applicationInfo.nonLocalizedLabel = names[i];
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(packages[i], new ColorDrawable(0xff3366cc));
        }
        Files.writeString(new File(app.getFilesDir(), "suspicious_cleaner_apps_settings.json").toPath(),
                "{\"policy_version\":1,\"master_switch\":true,\"min_num_of_suspicous_apps\":1,\"adj_not_exceeding\":0,"
                        + "\"battery_usage_threshold\":0,\"foreground_usage_time_threshold\":0,\"check_app_alarm_setting\":false,"
                        + "\"first_alert_period\":1,\"second_alert_period\":1,\"packageList\":[\"" + String.join("\",\"", packages) + "\"]}");
        SuspiciousAppsActivity page = Robolectric.buildActivity(SuspiciousAppsActivity.class,
                new Intent("com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY").setPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static View rowOf(SuspiciousAppsActivity page, String name) {
        ViewGroup list = page.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @After
    public void tearDown() {
        SemAppRestrictionManager.clearAll();
        FeatureStore.clear();
    }

    /** Installs com.example.adware, put to sleep as malicious, and opens the suspicious apps page. */
    private static SuspiciousAppsActivity openWithOneAppAsleepAsMalicious(Application app) {
        FeatureStore.set("ro.build.version.sep", 170500);
        Settings.Secure.putInt(app.getContentResolver(), "BG_AD_RESTRICTION_BY_AI", 1);
        PackageInfo adware = new PackageInfo();
        adware.packageName = "com.example.adware";
        adware.applicationInfo = new ApplicationInfo();
        adware.applicationInfo.packageName = adware.packageName;
        adware.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(adware);
        new SemAppRestrictionManager(app).updateRestrictionInfo(
                new SemAppRestrictionManager.RestrictionInfo(0, 1, "added_from_anomaly_malicious"),
                List.of(new SemAppRestrictionManager.AppRestrictionInfo("com.example.adware", 10123)));

        SuspiciousAppsActivity page = Robolectric.buildActivity(SuspiciousAppsActivity.class,
                new Intent("com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY").setPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
