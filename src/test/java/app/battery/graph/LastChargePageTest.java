package app.battery.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import app.battery.BatteryUsageUtils;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.LastChargeCombinedChart;
import com.samsung.android.sm.battery.ui.graph.LastChargeGraphActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastChargePageTest {

    @Test
    public void theSinceLastChargeGraphOpensWithItsGraphAndAppList() {
        Application app = RuntimeEnvironment.getApplication();
        // The usage card's "since last charge" tab opens the page by the graph action (type 102).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryUsageUtils.launchUsageGraph(host, 102, 0);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(LastChargeGraphActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        LastChargeGraphActivity page = Robolectric.buildActivity(LastChargeGraphActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup graph = page.findViewById(R.id.last_charge_graph_view_container);
        ViewGroup apps = page.findViewById(R.id.last_charge_app_list_container);
        assertNotNull(graph);
        assertNotNull(apps);
        assertEquals(1, graph.getChildCount());
        assertEquals(1, apps.getChildCount());
        assertEquals(app.getString(R.string.since_last_charge), page.getTitle().toString());
    }

    /** The last-charge marker sits at x 0, so its first draw swaps in the left-tail layout; the level must show there. */
    @Test
    public void theLastChargeMarkerShowsTheLevelOnItsFirstDraw() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryUsageUtils.launchUsageGraph(host, 102, 0);
        LastChargeGraphActivity page = Robolectric.buildActivity(LastChargeGraphActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        LastChargeCombinedChart chart = page.findViewById(R.id.last_charge_chart);
        // The history loads off the main thread: wait for the highlight (up to 3 s).
        for (int i = 0; i < 150 && !chart.h(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        TextView level = chart.lastChargeLevelMarker.findViewById(R.id.marker_battery_level);
        assertNotEquals("", level.getText().toString());
    }
}
