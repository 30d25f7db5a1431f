package app.battery.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.battery.BatteryUsageUtils;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }
}
