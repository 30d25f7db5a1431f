package com.samsung.android.sm.priridex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.android.sm.priridex.service.PririDexBatteryEventService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import priridex.PririDexEvent;

@RunWith(RobolectricTestRunner.class)
public class PririDexActivityTest {

    /** A sharing error the battery event service handles opens the power share screen, which shows its dialog about the error. */
    @Test
    public void aSharingErrorOpensThePowerShareDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT").setPackage(app.getPackageName())
                .putExtra("tx_event", PririDexEvent.ERROR_TX_CABLE);
        Robolectric.buildService(PririDexBatteryEventService.class, event).create().get().onHandleIntent(event);

        Intent open = shadowOf(app).getNextStartedActivity();
        ResolveInfo screen = app.getPackageManager().resolveActivity(open, 0);
        assertNotNull("the power share screen answers the error", screen);
        assertEquals(PririDexActivity.class.getName(), screen.activityInfo.name);

        PririDexActivity activity = Robolectric.buildActivity(PririDexActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getDialog());
        assertTrue(activity.getDialog().isShowing());
    }
}
