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

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryPageTest {

    @Test
    public void batteryCardActionOpensTheBatteryPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device always holds a sticky battery broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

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
    }
}
