package com.samsung.android.sm.battery.ui.mode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryModeTileTest {

    // A tap on the power saving tile turns power saving on.
    @Test
    public void aTapTurnsPowerSavingOn() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "low_power", 0);
        BatteryModeTile tile = Robolectric.setupService(BatteryModeTile.class);

        tile.onClick();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", -1));
    }
}
