package app.battery.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.InstalledApps;
import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemBatteryStats;
import com.samsung.android.sdhms.SemDeviceHealthManager;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.battery.ui.BatteryActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryUsageListTest {

    @After
    public void forgetStats() {
        SemDeviceHealthManager.clear();
    }

    @Test
    public void theBatteryPageListsTheAppsThatUsedPowerAndOpensTheirDetails() throws Exception {
        // A new process: no battery data loaded yet.
        app.battery2.BatteryDataRepository.sInstance = null;
        app.restrict.BatteryDataRepository.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.game", "Game", 10201);
        InstalledApps.install("com.example.music", "Music", 10202);
        InstalledApps.install("com.example.notes", "Notes", 10203);
        // Statistics of today: one window from midnight to now.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        SemBatteryStats today = new SemBatteryStats(midnight.getTimeInMillis(), System.currentTimeMillis(),
                20, 5, 2_700_000L, 2_400_000L, 400);
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10201, 300, 2_700_000L, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10202, 100, 0, 2_400_000L, 0, 0, 0, 0, 0, 0, 0, 0));
        SemDeviceHealthManager.record(today);
        // A device always holds a sticky battery broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 43)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

        Activity page = Robolectric.buildActivity(BatteryActivity.class,
                new Intent("com.samsung.android.sm.ACTION_BATTERY")).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        // The statistics load off the main thread: wait for the rows (up to 3 s).
        for (int i = 0; i < 150 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(2, list.getChildCount());
        assertEquals("Game", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Music", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity",
                app.getPackageManager().resolveActivity(details, 0).activityInfo.name);
        AppUsageEntity usage = details.getParcelableExtra("USAGE_ENTITY");
        assertEquals("com.example.game", usage.pkgUid.packageName);
    }
}
