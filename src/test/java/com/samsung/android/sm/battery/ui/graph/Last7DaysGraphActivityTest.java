package com.samsung.android.sm.battery.ui.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.lool.R;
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
public class Last7DaysGraphActivityTest {

    @After
    public void forgetStats() {
        SemDeviceHealthManager.clear();
    }

    /** Today's recorded drain (20% screen on, 5% screen off, in tenths of a percent) heads the seven-day graph. */
    @Test
    public void theGraphShowsTodaysUsage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        SemDeviceHealthManager.record(new SemBatteryStats(midnight.getTimeInMillis(), System.currentTimeMillis(),
                200, 50, 2_700_000L, 2_400_000L, 400));

        Intent start = new Intent().setClassName(app, Last7DaysGraphActivity.class.getName());
        assertEquals(Last7DaysGraphActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(Last7DaysGraphActivity.class, start).setup().get();
        TextView usage = page.findViewById(R.id.battery_usage_text);
        // The statistics load off the main thread: wait for the day's text (up to 3 s).
        for (int i = 0; i < 150 && usage.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("25%", usage.getText().toString());
    }
}
