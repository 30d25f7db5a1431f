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
public class TestPowerUIAlertListDialogTest {

    /** The test menu's alert test, opened by class name, sends the first battery alert listed and closes. */
    @Test
    public void firstAlertEntryBroadcastsItsBatteryEventAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent().setClassName(app, "com.samsung.android.sm.dev.TestPowerUIAlertListDialog");
        TestPowerUIAlertListDialog activity = Robolectric.buildActivity(TestPowerUIAlertListDialog.class, open).setup().get();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.powerui_test_list);

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent battery = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_BATTERY_CHANGED.equals(i.getAction())).findFirst().get();
        assertEquals(16, battery.getIntExtra("current_event", -1));
        assertEquals(2, battery.getIntExtra("status", -1));
        assertTrue(activity.isFinishing());
    }
}
