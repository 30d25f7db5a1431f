package com.samsung.android.sm.enhancedcpu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnhancedCpuTileTest {

    /** A tap on the enhanced processing tile turns the setting on, a second tap off again. */
    @Test
    public void tapsToggleEnhancedProcessing() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0);
        EnhancedCpuTile tile = Robolectric.setupService(EnhancedCpuTile.class);

        tile.onClick();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "sem_enhanced_cpu_responsiveness", -1));
        tile.onClick();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "sem_enhanced_cpu_responsiveness", -1));
    }
}
