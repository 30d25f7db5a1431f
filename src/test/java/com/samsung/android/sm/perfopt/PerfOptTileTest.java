package com.samsung.android.sm.perfopt;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerfOptTileTest {

    /** A tap on the processing speed tile moves from optimized to maximum, the next back to optimized. */
    @Test
    public void tapsSwitchTheProcessingSpeed() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "enhanced_processing", 0);
        PerfOptTile tile = Robolectric.setupService(PerfOptTile.class);

        tile.onClick();
        assertEquals(2, Settings.Global.getInt(app.getContentResolver(), "enhanced_processing", -1));
        tile.onClick();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "enhanced_processing", -1));
    }
}
