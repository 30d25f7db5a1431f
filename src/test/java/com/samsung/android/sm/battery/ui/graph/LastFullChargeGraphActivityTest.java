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

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;
import com.samsung.android.sdhms.SemBatteryEventHistory;
import com.samsung.android.sdhms.SemBatteryStats;
import com.samsung.android.sdhms.SemDeviceHealthManager;

import java.time.Duration;

import app.restrict.BatteryDataRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastFullChargeGraphActivityTest {

    /** The battery data repository lives as long as the app's process: this test starts it anew. */
    @Before
    public void freshRepository() {
        BatteryDataRepository.instance = null;
    }

    @After
    public void forgetStats() {
        SemDeviceHealthManager.clear();
    }

    /** Charged to 100% and unplugged two hours ago, now at 76%: the drain, screen times and the app since then. */
    @Test
    public void showsTheUsageSinceTheLastFullChargeAndItsApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.giveDeviceData();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10301;
        info.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        long unplugged = now - 2 * 3_600_000L;
        SemDeviceHealthManager.recordEvent(new SemBatteryEventHistory(2, 1, unplugged - 3_600_000L));
        SemDeviceHealthManager.recordEvent(new SemBatteryEventHistory(1, 100, unplugged - 60_000L));
        SemDeviceHealthManager.recordEvent(new SemBatteryEventHistory(2, 0, unplugged));
        SemBatteryStats sinceCharge = new SemBatteryStats(unplugged, now, 150, 30, 2_700_000L, 2_400_000L, 400);
        sinceCharge.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10301, 300, 2_700_000L, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        SemDeviceHealthManager.record(sinceCharge);

        Intent start = new Intent().setClassName(app, LastFullChargeGraphActivity.class.getName());
        assertEquals(LastFullChargeGraphActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(LastFullChargeGraphActivity.class, start).setup().get();
        TextView used = page.findViewById(R.id.battery_usage_text);
        RecyclerView list = page.findViewById(R.id.list);
        // The statistics load off the main thread: wait for them (up to 3 s).
        for (int i = 0; i < 150 && (used.getText().length() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("24% used since last charge (2 h)", used.getText().toString());
        assertEquals("Screen on: 45 min", ((TextView) page.findViewById(R.id.screen_on_time_tv)).getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("Game", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
