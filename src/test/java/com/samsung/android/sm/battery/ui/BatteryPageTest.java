package com.samsung.android.sm.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

import device.scpm.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BatteryPageTest {

    @Before
    public void batteryState() {
        // A device always holds a sticky battery broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    @Test
    public void batteryCardActionOpensTheBatteryPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent card = new Intent("com.samsung.android.sm.ACTION_BATTERY").setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(card, 0);
        assertNotNull(target);
        assertEquals(BatteryActivity.class.getName(), target.activityInfo.name);

        Activity page = Robolectric.buildActivity(BatteryActivity.class, card).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(page.findViewById(R.id.estimated_info));
        assertFalse(page.isFinishing());
        // Its options menu offers the one item it handles, the settings search.
        Menu menu = shadowOf(page).getOptionsMenu();
        assertEquals(1, menu.size());
        assertNotNull(menu.findItem(R.id.menu_settings_search));
    }

    // The graph's type drop-down opens its rows; picking "Since last full charge" shows that graph
    // in place of the last 7 days.
    @Test
    public void theGraphTypeDropDownOpensAndPicks() {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(BatteryActivity.class,
                new Intent("com.samsung.android.sm.ACTION_BATTERY").setPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.graph_type_spinner).performClick();
        ListView rows = shadowOf(app).getLatestListPopupWindow().getListView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Since last full charge", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.last_charge_graph_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.daily_usage_graph_layout).getVisibility());
    }

    // A touch on a day of the usage graph preview picks it and a second opens its graph; a touch on
    // the detail button opens the usage graph screen too.
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void thePreviewAndItsDetailButtonOpenTheGraph() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.instance = null; // a new process: the last 7 days graph, no other choice kept
        Activity page = Robolectric.buildActivity(BatteryActivity.class,
                new Intent("com.samsung.android.sm.ACTION_BATTERY").setPackage(app.getPackageName())).setup().get();
        assertEquals("View details", ((TextView) page.findViewById(R.id.view_detail_btn)).getText().toString());

        Touch.tap(page.findViewById(R.id.daily_usage_graph));
        for (int id : new int[] {R.id.daily_usage_graph, R.id.view_detail_btn_layout}) {
            Touch.tap(page.findViewById(id));
            Intent graph = shadowOf(page).getNextStartedActivity();
            assertEquals(DailyUsageGraphActivity.class.getName(), app.getPackageManager().resolveActivity(graph, 0).activityInfo.name);
        }
    }
}
