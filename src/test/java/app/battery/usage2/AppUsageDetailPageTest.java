package app.battery.usage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.InstalledApps;
import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sdhms.SemBatteryStats;
import com.samsung.android.sdhms.SemDeviceHealthManager;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;
import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;

import java.time.Duration;
import java.util.Calendar;

import app.battery.SettingsPrefs;
import app.restrict.BatteryDataRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUsageDetailPageTest {

    /** A new process: no battery data loaded yet, no notice shown yet. */
    @Before
    public void newProcess() {
        app.battery2.BatteryDataRepository.sInstance = null;
        BatteryDataRepository.instance = null;
        SettingsPrefs.mInstance = null;
    }

    @After
    public void forgetStats() {
        SemDeviceHealthManager.clear();
        SemAppRestrictionManager.clearAll();
    }

    @Test
    public void showsTheAppsUsageTimes() {
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.player"));
        usage.setForegroundTime(3_600_000L);
        usage.setBackgroundTime(600_000L);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUsageDetailActivity.class)
                .putExtra("LIST_TYPE", 100)
                .putExtra("USAGE_ENTITY", usage)
                .putExtra("DATE_INFO", Calendar.getInstance());

        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1 h 10 min", ((TextView) page.findViewById(R.id.total_usage_time_text)).getText().toString());
        assertEquals("1 h", ((TextView) page.findViewById(R.id.screen_on_time_text)).getText().toString());
        assertEquals("10 min", ((TextView) page.findViewById(R.id.background_time_text)).getText().toString());
        assertEquals("Today", ((TextView) page.findViewById(R.id.time_text)).getText().toString());
    }

    /** The info icons show their info; a touch on the deep sleep row, past its first-time notice, puts the app in deep sleep and keeps it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void touchingTheInfoIconsAndTheDeepSleepRow() {
        InstalledApps.install("com.example.player", null, 10301);
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.player"));
        usage.setCount(10301);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUsageDetailActivity.class)
                .putExtra("USAGE_ENTITY", usage).putExtra("DATE_INFO", Calendar.getInstance());
        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, start).setup().get();

        Touch.tap(page.findViewById(R.id.system_resources_usage_info_icon));
        assertEquals(page.getString(R.string.app_usage_detail_system_resource_usage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Touch.tap(page.findViewById(R.id.wireless_communication_info_icon));
        assertEquals(page.getString(R.string.app_usage_detail_wireless_communication), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Scrolled to the end, where the floating bar steps aside, the last row is in reach.
        page.findViewById(R.id.dc_app_compat_scroll_view).scrollBy(0, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(page.findViewById(R.id.deep_sleep_switch_container));
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((CompoundButton) page.findViewById(R.id.deep_sleep_switch)).isChecked());
        assertTrue(new RestrictionManager(page).isBackgroundRestricted(10301, "com.example.player"));
        Touch.tap(page.findViewById(R.id.deep_sleep_switch_container));
        assertFalse(new RestrictionManager(page).isBackgroundRestricted(10301, "com.example.player"));
    }

    /** Game drained the battery today and its anomaly is recorded: from the usage graph, its page shows the issue card, whose "Put in deep sleep" puts it in deep sleep. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void anAppWithAnIssueIsPutInDeepSleepFromItsCard() throws InterruptedException {
        Activity graph = openTheGraphOfTodayWithGamesIssue();
        RecyclerView apps = graph.findViewById(R.id.list);
        graph.findViewById(R.id.daily_usage_graph_scroll_view).scrollBy(0, 5000); // the list lies under the graphs
        Touch.tap(apps.getChildAt(0));
        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, shadowOf(graph).getNextStartedActivity()).setup().get();
        TextView toSleep = page.findViewById(R.id.issue_history_put_in_deep_sleep_btn);
        for (int i = 0; i < 150 && !toSleep.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(page.getString(R.string.notification_anomaly_description), ((TextView) page.findViewById(R.id.issue_history_anomaly_text)).getText().toString());
        assertEquals("Put in deep sleep", toSleep.getText().toString());
        TextView toStore = page.findViewById(R.id.issue_history_go_to_store_btn);
        assertTrue(toStore.isShown());
        assertEquals("Go to store", toStore.getText().toString());

        Touch.tap(toSleep);
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Robolectric.buildActivity(BatteryIssueFixAnimActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(new RestrictionManager(page).isBackgroundRestricted(10201, "com.example.game"));
    }

    /** On the usage graph, a touch on Game's row in the issue section ticks it, and its button puts it in deep sleep. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void anAppWithAnIssueIsPutInDeepSleepFromTheGraphsIssueSection() throws InterruptedException {
        Activity graph = openTheGraphOfTodayWithGamesIssue();
        Touch.tap(((RecyclerView) graph.findViewById(R.id.issue_history_list)).getChildAt(0));
        Touch.tap(graph.findViewById(R.id.issue_history_btn));
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Robolectric.buildActivity(BatteryIssueFixAnimActivity.class, shadowOf(graph).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(new RestrictionManager(graph).isBackgroundRestricted(10201, "com.example.game"));
    }

    /** The app's page ends in a bar whose Uninstall asks the phone's uninstaller and whose Force stop, confirmed, stops the app. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void theBottomBarUninstallsOrStopsTheApp() {
        InstalledApps.install("com.example.player", null, 10301);
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.player", 10301));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUsageDetailActivity.class)
                .putExtra("USAGE_ENTITY", usage).putExtra("DATE_INFO", Calendar.getInstance());
        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, start).setup().get();
        ViewGroup items = (ViewGroup) ((ViewGroup) page.findViewById(R.id.bottom_navigation_view)).getChildAt(0);

        Touch.tap(items.getChildAt(1));
        Intent uninstall = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.player", uninstall.getDataString());
        Touch.tap(items.getChildAt(2));
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shadowOf(page.getSystemService(ActivityManager.class)).isPackageForceStopped("com.example.player"));
    }

    /** Game used the battery today and its anomaly is recorded in the provider; the usage graph is open on its list. */
    private static Activity openTheGraphOfTodayWithGamesIssue() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.game", null, 10201);
        shadowOf(app.getPackageManager()).setInstallSourceInfo("com.example.game", "com.android.vending", "com.android.vending");
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        SemBatteryStats today = new SemBatteryStats(midnight.getTimeInMillis(), System.currentTimeMillis(),
                200, 50, 2_700_000L, 2_400_000L, 400);
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10201, 300, 2_700_000L, 1_800_000L, 0, 0, 0, 0, 0, 0, 0, 0));
        SemDeviceHealthManager.record(today);
        ContentValues anomaly = new ContentValues();
        anomaly.put("package_name", "com.example.game");
        anomaly.put("uid", 10201);
        anomaly.put("type", 1);
        anomaly.put("action", 0);
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AnomalyTable"), anomaly);
        anomaly.put("detected_time", System.currentTimeMillis());
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AnomalyDetectionHistoryData"), anomaly);

        Activity graph = Robolectric.buildActivity(DailyUsageGraphActivity.class, new Intent("com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH")).setup().get();
        RecyclerView apps = graph.findViewById(R.id.list);
        for (int i = 0; i < 150 && apps.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return graph;
    }
}
