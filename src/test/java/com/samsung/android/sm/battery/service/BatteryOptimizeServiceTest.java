package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.samsung.android.sm.QueryProvider;
import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizeServiceTest {

    /** The app's settings table as the test sets it: the optimization switches that are on. */
    public static final class SwitchesProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
            String key = args[0];
            if (key.equals("switch_battery_optimize_settings") || key.equals("switch_battery_optimize_brightness")
                    || key.equals("switch_battery_optimize_screen_timeout")) {
                cursor.addRow(new Object[]{key, "1"});
            }
            return cursor;
        }
    }

    @Test
    public void optimizeStartWithScreenOffLowersBrightnessAndTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(SwitchesProvider.class).create("com.samsung.android.sm");
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 0);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 250);
        Settings.System.putInt(app.getContentResolver(), "screen_off_timeout", 600000);

        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_BATTERY_OPTIMIZE_SERVICE");
        intent.putExtra("isStartedByDevTest", true);
        Robolectric.buildIntentService(BatteryOptimizeService.class, intent).create().handleIntent();

        assertEquals(200, Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout", -1));
        assertTrue(AppVersionPrefs.getInstance(app).getBoolean("battery_optimize_settings_done"));
    }
}
