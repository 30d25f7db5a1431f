package com.samsung.android.sm.battery.ui.setting.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.battery.protection.BatteryCustomizationServiceDialog;
import com.samsung.android.sm.battery.ui.protection.JalviBexTileDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import battery.BatteryProtectionSettings;
import com.samsung.android.feature.FeatureStore;

@RunWith(RobolectricTestRunner.class)
public class JalviBexTileTest {

    @After
    public void restore() {
        System.clearProperty("support.battery.protection");
        FeatureStore.clear();
    }

    /** Turning protection on from the tile with the adaptive option, sleep unknown, asks first in the tile's dialog page. */
    @Test
    public void adaptiveProtectionFromTheTileOpensTheCustomizationDialog() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("support.battery.protection", "1");
        Settings.Global.putInt(app.getContentResolver(), "protect_battery", 0);
        Settings.Global.putInt(app.getContentResolver(), "prev_protect_battery", 4);
        JalviBexTile tile = Robolectric.setupService(JalviBexTile.class);

        tile.onClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(JalviBexTileDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // Nothing is written until the dialog is answered.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "protect_battery", -1));

        JalviBexTileDialogActivity page = Robolectric.buildActivity(JalviBexTileDialogActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager()
                .findFragmentByTag(BatteryCustomizationServiceDialog.class.getName()));
    }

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
