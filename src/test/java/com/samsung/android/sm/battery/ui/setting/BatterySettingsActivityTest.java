package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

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

    /** With the battery percentage hidden, a tap on its switch row shows it, in the setting and on the switch. */
    @Test
    public void tappingThePercentageRowShowsTheBatteryPercentage() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "display_battery_percentage", 0);
        BatterySettingsActivity activity = Robolectric.buildActivity(BatterySettingsActivity.class,
                new Intent(app, BatterySettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = rowOf(activity.findViewById(R.id.battery_settings_contents), "Percentage switch");
        Switch toggle = row.findViewById(android.R.id.toggle);
        assertEquals(false, toggle.isChecked());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "display_battery_percentage", -1));
        assertTrue(toggle.isChecked());
    }

    private static View rowOf(View view, String title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView text = child.findViewById(android.R.id.title);
                if (text != null && title.contentEquals(text.getText()) && child.findViewById(android.R.id.toggle) != null) return child;
                View found = rowOf(child, title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
