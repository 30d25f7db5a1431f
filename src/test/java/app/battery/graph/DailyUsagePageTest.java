package app.battery.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.battery.BatteryUsageUtils;
import com.samsung.android.lool.R;
import com.samsung.android.lool.InstalledApps;
import com.samsung.android.lool.Touch;
import com.samsung.android.sdhms.SemBatteryStats;
import com.samsung.android.sdhms.SemDeviceHealthManager;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyUsagePageTest {

    @Test
    public void withoutUsageTheDayShowsNoApps() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The usage card's day bar opens the day by the graph action (type 100, today = index 6).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryUsageUtils.launchUsageGraph(host, 100, 6);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(DailyUsageGraphActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(DailyUsageGraphActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(page.findViewById(R.id.daily_usage_graph));
        assertNotNull(page.findViewById(R.id.history_chart));
        TextView noApps = page.findViewById(R.id.no_apps);
        // The day's app list is filled after the page has started: wait for it (up to 2 s).
        for (int i = 0; i < 100 && noApps.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, noApps.getVisibility());
        assertEquals("No apps", noApps.getText().toString());
        // A touch on the screen-on info icon, scrolled up from under the title bar, shows what screen-on time means.
        page.findViewById(R.id.daily_usage_graph_scroll_view).scrollBy(0, 200);
        Touch.tap(page.findViewById(R.id.screen_on_time_info_icon));
        assertEquals(app.getString(R.string.battery_graph_screen_on_time_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void withRecordedUsageTheDayListsTheAppsAndItsScreenTimes() throws InterruptedException {
        // A new process: no battery data loaded yet.
        app.battery2.BatteryDataRepository.sInstance = null;
        app.restrict.BatteryDataRepository.instance = null;
        InstalledApps.install("com.example.game", "Game", 10201);
        InstalledApps.install("com.example.music", "Music", 10202);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        SemBatteryStats today = new SemBatteryStats(midnight.getTimeInMillis(), System.currentTimeMillis(),
                20, 5, 2_700_000L, 2_400_000L, 400);
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10201, 300, 2_700_000L, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10202, 100, 0, 2_400_000L, 0, 0, 0, 0, 0, 0, 0, 0));
        SemDeviceHealthManager.record(today);
        try {
            Activity page = Robolectric.buildActivity(DailyUsageGraphActivity.class,
                    new Intent("com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH")).setup().get();
            TextView screenOn = page.findViewById(R.id.screen_on_time_tv);
            for (int i = 0; i < 150 && screenOn.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }

            assertEquals("Screen on: 45 min", screenOn.getText().toString());
            ViewGroup list = page.findViewById(R.id.list);
            assertEquals(2, list.getChildCount());
            assertEquals("Game", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
            assertEquals("Music", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        } finally {
            SemDeviceHealthManager.clear();
        }
    }
}
