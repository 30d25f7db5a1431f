package com.samsung.android.sm.powermode.ebs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.feature.FeatureStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velvalia.EbsUtils;

// The platform version is read once per class loader; naming an instrumented package gives this class
// its own sandbox, so the version it sets is the one read.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ebs2")
public class EbsInitServiceTest {

    /**
     * At app init on the first version with the extreme saver, a still-on old limited-apps power
     * mode is cleared and the emergency launcher is told to leave it.
     */
    @Test
    public void appInitTurnsTheOldLimitedAppsModeOff() {
        FeatureStore.set("ro.build.version.sep", 170500);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "low_power", 1);
        Settings.Global.putInt(app.getContentResolver(), "sem_power_mode_limited_apps_and_home_screen", 1);

        EbsUtils.handleEbsInit(app, "from_app_init");
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildIntentService(EbsInitService.class, started).create().handleIntent();

        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "sem_power_mode_limited_apps_and_home_screen", -1));
        Intent launcher = shadowOf(app).getNextStartedService();
        while (launcher != null && launcher.getComponent() == null) {
            launcher = shadowOf(app).getNextStartedService();
        }
        assertNotNull(launcher);
        assertEquals("com.sec.android.emergencylauncher.PowerSavingServiceStarter", launcher.getComponent().getClassName());
        assertFalse(launcher.getBooleanExtra("enabled", true));
    }
}
