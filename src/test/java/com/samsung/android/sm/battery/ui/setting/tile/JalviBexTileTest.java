package com.samsung.android.sm.battery.ui.setting.tile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import battery.BatteryProtectionSettings;

import com.samsung.android.feature.FeatureStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JalviBexTileTest {

    @After
    public void clearFeatures() {
        FeatureStore.clear();
    }

    // On a device with battery protection, a tap on the protect battery tile turns battery protection on, a second tap off again.
    @Test
    public void tapsToggleBatteryProtection() {
        FeatureStore.set("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION", true);
        Application app = RuntimeEnvironment.getApplication();
        JalviBexTile tile = Robolectric.setupService(JalviBexTile.class);
        assertFalse(BatteryProtectionSettings.isProtectBatteryEnabled(app));

        tile.onClick();
        assertTrue(BatteryProtectionSettings.isProtectBatteryEnabled(app));
        tile.onClick();
        assertFalse(BatteryProtectionSettings.isProtectBatteryEnabled(app));
    }
}
