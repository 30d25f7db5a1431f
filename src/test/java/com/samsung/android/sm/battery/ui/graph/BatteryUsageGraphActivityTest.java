package com.samsung.android.sm.battery.ui.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemBatteryEventHistory;
import com.samsung.android.sdhms.SemBatteryStats;
import com.samsung.android.sdhms.SemDeviceHealthManager;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryUsageGraphActivityTest {

    @After
    public void forgetStats() {
        SemDeviceHealthManager.clear();
    }

    /** Today's drain (25%, in tenths of a percent) heads the weekly graph, and the app that used it is listed. */
    @Test
    public void showsTodaysUsageAndItsApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10201;
        info.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(info);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        SemBatteryStats today = new SemBatteryStats(midnight.getTimeInMillis(), System.currentTimeMillis(),
                200, 50, 2_700_000L, 2_400_000L, 400);
        today.getAppDetailUsages().add(new SemBatteryStats.AppDetailUsage(10201, 300, 2_700_000L, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        SemDeviceHealthManager.record(today);

        Intent start = new Intent().setClassName(app, BatteryUsageGraphActivity.class.getName());
        assertEquals(BatteryUsageGraphActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(BatteryUsageGraphActivity.class, start).setup().get();
        TextView usage = page.findViewById(R.id.battery_usage_text);
        RecyclerView list = page.findViewById(R.id.list);
        // The statistics load off the main thread: wait for them (up to 3 s).
        for (int i = 0; i < 150 && (usage.getText().length() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("25%", usage.getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("Game", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    /** Last charged at midnight, the marker takes the left tail on its first draw and shows the level there. */
    @Test
    public void theLastChargeMarkerShowsTheLevelOnItsFirstDraw() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        SemDeviceHealthManager.recordEvent(new SemBatteryEventHistory(1, 80, midnight.getTimeInMillis()));

        Activity page = Robolectric.buildActivity(BatteryUsageGraphActivity.class,
                new Intent().setClassName(app, BatteryUsageGraphActivity.class.getName())).setup().get();
        CombinedChart chart = page.findViewById(R.id.history_chart);
        // The history loads off the main thread: wait for the highlight (up to 3 s).
        for (int i = 0; i < 150 && !chart.h(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        TextView level = ((View) chart.getMarker()).findViewById(R.id.marker_battery_level);
        assertNotEquals("", level.getText().toString());
    }
}
