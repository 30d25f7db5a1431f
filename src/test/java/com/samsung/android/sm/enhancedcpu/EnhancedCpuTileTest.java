package com.samsung.android.sm.enhancedcpu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.service.quicksettings.TileService;

import com.samsung.android.feature.FeatureStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnhancedCpuTileTest {

    @After
    public void clearFeatures() {
        FeatureStore.clear();
    }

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

    /** Removed on a device with the processing speed feature, it puts the processing speed tile in its place. */
    @Test
    public void removedTileHandsOverToProcessingSpeed() {
        FeatureStore.set("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_ENHANCED_PROCESSING", true);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of(EnhancedCpuTile.class.getName()), tiles(app));

        Robolectric.setupService(EnhancedCpuTile.class).onTileRemoved();
        assertEquals(List.of(ProcessingSpeedTile.class.getName()), tiles(app));
    }

    private static List<String> tiles(Application app) {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(
                new Intent(TileService.ACTION_QS_TILE).setPackage(app.getPackageName()), 0)) {
            String name = info.serviceInfo.name;
            if (name.contains(".enhancedcpu.")) names.add(name);
        }
        return names;
    }
}
