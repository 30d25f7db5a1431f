package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatterySettingsActivityTest {

    /** Opened by class, the battery settings screen shows its title and the settings page. */
    @Test
    public void showsTheBatterySettingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BatterySettingsActivity.class);
        assertEquals(BatterySettingsActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        BatterySettingsActivity activity = Robolectric.buildActivity(BatterySettingsActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.battery_settings_title), activity.getTitle().toString());
        ViewGroup contents = activity.findViewById(R.id.battery_settings_contents);
        assertEquals(1, contents.getChildCount());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.battery_settings_contents));
    }
}
