package com.samsung.android.sm.powermode.ui.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.powermode5.PowerModeDetailSettingsFragment;
import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerModeDetailSettingsActivityTest {

    /** The standard power saving's settings button opens the list of what power saving limits. */
    @Test
    public void theStandardModeSettingsListTheLimits() {
        Application app = RuntimeEnvironment.getApplication();
        // As the power saving selection's settings button builds it.
        Intent open = new Intent("com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS").setPackage(app.getPackageName());
        assertEquals(PowerModeDetailSettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        PowerModeDetailSettingsActivity page = Robolectric.buildActivity(PowerModeDetailSettingsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PowerModeDetailSettingsFragment settings = (PowerModeDetailSettingsFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertNotNull(settings);
        assertNotNull(settings.findPreference(app.getString(R.string.key_power_mode_brightness)));
    }
}
