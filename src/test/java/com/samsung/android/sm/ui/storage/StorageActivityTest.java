package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.android.sm.BarMenu;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

    /** The storage screen's bar shows its title, and its menu opens the phone's storage settings. */
    @Test
    public void theBarMenuOpensStorageOptimization() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName settings = new ComponentName("com.example.settings", "com.example.settings.StorageSettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        Intent action = new Intent("com.samsung.android.sm.ACTION_STORAGE").setPackage(app.getPackageName());
        Activity entry = Robolectric.buildActivity(com.samsung.android.sm.storage.StorageActivity.class, action).setup().get();
        Activity storage = Robolectric.buildActivity(StorageActivity.class,
                shadowOf(entry).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Storage", storage.getActionBar().getTitle());

        assertEquals(List.of("Storage usage settings", "Storage optimization"), BarMenu.open(storage.getWindow().getDecorView()));
        BarMenu.pick("Storage optimization");

        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(storage).getNextStartedActivity().getAction());
    }
}
