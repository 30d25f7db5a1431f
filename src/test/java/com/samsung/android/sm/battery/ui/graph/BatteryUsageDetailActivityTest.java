package com.samsung.android.sm.battery.ui.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemBatteryStats;
import com.samsung.android.sdhms.SemDeviceHealthManager;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.core.data.PkgUid;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryUsageDetailActivityTest {

    @After
    public void forgetStats() {
        SemDeviceHealthManager.clear();
    }

    /** The invented Game (uid 10201) used 70 min on screen and 14 min in the background today: its last 7 days average a day. */
    @Test
    public void theAppsPageShowsItsDailyAverageOfTheLastSevenDays() throws InterruptedException {
        // A new process: no battery data loaded yet.
        app.battery2.BatteryDataRepository.sInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.game";
        info.applicationInfo.uid = 10201;
        info.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(info);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        SemBatteryStats today = new SemBatteryStats(midnight.getTimeInMillis(), System.currentTimeMillis(),
                20, 5, 4_200_000L, 2_400_000L, 400);
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10201, 300, 4_200_000L, 840_000L, 0, 0, 0, 0, 0, 0, 0, 0));
        SemDeviceHealthManager.record(today);
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.game"));
        usage.setCount(10201);

        Intent start = new Intent().setClassName(app, BatteryUsageDetailActivity.class.getName())
                .putExtra("USAGE_ENTITY", usage);
        assertEquals(BatteryUsageDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(BatteryUsageDetailActivity.class, start).setup().get();
        TextView total = page.findViewById(R.id.total_time_tv);
        // The statistics load off the main thread: wait for the average (up to 3 s).
        for (int i = 0; i < 150 && total.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals("Game", ((TextView) page.findViewById(R.id.battery_usage_appname)).getText().toString());
        assertEquals("12 min", total.getText().toString());
        assertEquals("10 min", ((TextView) page.findViewById(R.id.active_time_tv)).getText().toString());
        assertEquals("2 min", ((TextView) page.findViewById(R.id.background_time_tv)).getText().toString());
    }
}
