package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TestPowerUIChargingListDialogTest {

    /** The test menu's charging test, opened by class name, simulates the first charger listed and closes. */
    @Test
    public void firstChargingEntryBroadcastsAChargingBatteryAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent().setClassName(app, "com.samsung.android.sm.dev.TestPowerUIChargingListDialog");
        TestPowerUIChargingListDialog activity = Robolectric.buildActivity(TestPowerUIChargingListDialog.class, open).setup().get();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.powerui_test_list);
        assertEquals(9, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent battery = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_BATTERY_CHANGED.equals(i.getAction())).findFirst().get();
        assertEquals(2, battery.getIntExtra("status", -1));
        assertEquals(1, battery.getIntExtra("plugged", -1));
        assertTrue(activity.isFinishing());
    }
}
