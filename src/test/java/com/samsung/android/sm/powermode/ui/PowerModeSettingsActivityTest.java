package com.samsung.android.sm.powermode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;

import app.powermode4.PowerModeTileBridge;
import com.samsung.android.lool.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerModeSettingsActivityTest {

    @Test
    public void theTileOpensThePowerSavingScreenAndItsSwitchTurnsPowerSavingOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The power mode tile's long press opens the intent its bridge gives.
        Intent intent = new PowerModeTileBridge(app).getSettingsIntent();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals(PowerModeSettingsActivity.class.getName(), info.activityInfo.name);

        PowerModeSettingsActivity page = Robolectric.buildActivity(PowerModeSettingsActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SeslSwitchBar bar = page.getSwitchBar();
        assertNotNull(bar);
        assertFalse(bar.isChecked());

        bar.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", 0));
    }

    @Test
    public void thePowerSavingScreenShowsThePredictedBatteryLife() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(PowerManager.class).setBatteryDischargePrediction(Duration.ofMinutes(320), true);

        PowerModeSettingsActivity page = Robolectric.buildActivity(PowerModeSettingsActivity.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Battery life: 5 h 20 min", ((TextView) page.findViewById(R.id.rut)).getText().toString());
    }

    /** Started through the assistant's alias, the toolbar's Up leads to the dashboard. */
    @Test
    public void upLeadsToTheDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SETTINGS_FROM_WELNETIX").setPackage(app.getPackageName());
        assertEquals(PowerModeSettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        PowerModeSettingsActivity page = Robolectric.buildActivity(PowerModeSettingsActivity.class, intent).setup().get();

        assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
        assertEquals("com.samsung.android.sm.ACTION_DASHBOARD", shadowOf(app).getNextStartedActivity().getAction());
    }
}
