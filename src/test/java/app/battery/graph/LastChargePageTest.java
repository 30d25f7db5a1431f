package app.battery.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.battery.BatteryUsageUtils;
import com.samsung.android.lool.R;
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
}
