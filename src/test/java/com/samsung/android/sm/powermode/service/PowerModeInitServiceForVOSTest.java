package com.samsung.android.sm.powermode.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.battery.usage.HashUtils;
import com.samsung.android.feature.FeatureStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerModeInitServiceForVOSTest {

    @After
    public void restore() {
        FeatureStore.clear();
    }

    /** The power mode init after a database upgrade clears a stored "turn 5G off" choice of power saving. */
    @Test
    public void theUpgradeInitClearsTheStored5GChoice() {
        Application application = RuntimeEnvironment.getApplication();
        FeatureStore.set("ro.build.version.oneui", 160000);
        Settings.Global.putString(application.getContentResolver(), "psm_5G_mode", "1,1");

        // As the database upgrade starts it.
        Intent request = new Intent("com.samsung.android.sm.ACTION_INIT_POWER_MODE_SERVICE_FOR_VOS");
        HashUtils.startServiceWithPackage(application, request, request);
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(PowerModeInitServiceForVOS.class.getName(),
                application.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildIntentService(PowerModeInitServiceForVOS.class, started).create().handleIntent();

        assertEquals("0,1", Settings.Global.getString(application.getContentResolver(), "psm_5G_mode"));
    }
}
