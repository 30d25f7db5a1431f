package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.JalviBexSettings;

@RunWith(RobolectricTestRunner.class)
public class JalviBexInitServiceTest {
    private String owner;

    @After
    public void tearDown() {
        System.clearProperty("support.battery.protection");
        if (owner == null) System.clearProperty("user.owner"); else System.setProperty("user.owner", owner);
    }

    /**
     * The protection screen's first change starts the init service once (a device first shipped
     * below the new version); with the device's sleep detection absent the service leaves
     * protection where the user had it instead of moving it to adaptive.
     */
    @Test
    public void firstInitWithoutSleepDetectionKeepsProtectionOff() {
        owner = System.getProperty("user.owner");
        System.setProperty("support.battery.protection", "1");
        System.setProperty("user.owner", "1");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "protect_battery", 0);

        JalviBexSettings.INSTANCE.initialize(app);

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "init_protection_to_adaptive", 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals("com.samsung.android.sm.service.action.ACTION_BATTERY_PROTECTION_INIT_SERVICE", started.getAction());
        assertTrue(started.getBooleanExtra("fota_from_blow_bos", false));
        Robolectric.buildIntentService(JalviBexInitService.class, started).create().handleIntent();

        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "protect_battery", -1));
        assertEquals(-1, Settings.Global.getInt(app.getContentResolver(), "prev_protect_battery", -1));
    }
}
