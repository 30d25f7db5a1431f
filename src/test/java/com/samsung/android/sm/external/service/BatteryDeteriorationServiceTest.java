package com.samsung.android.sm.external.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.feature.FeatureStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.performance.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BatteryDeteriorationServiceTest {

    @After
    public void clearFeatures() {
        FeatureStore.clear();
    }

    @Test
    public void aDeterioratedBatteryPopupSchedulesTheCheckAndTurnsItsNotificationOn() {
        FeatureStore.set("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_BSOH_SETTINGS", true);
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION")
                .putExtra("deterioration", 15));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(BatteryDeteriorationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(BatteryDeteriorationService.class, started).create().handleIntent();

        assertTrue(PrefsHelper.getInstance(app).prefs.getBoolean("battery_deterioration_noti_enabled", false));
    }
}
