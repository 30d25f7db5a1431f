package com.samsung.android.sm.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.preference.Preference;

import app.settings.advanced.AdvancedSettingsFragment;

import com.samsung.android.lool.R;
import com.samsung.android.sm.scheduled.reboot.autorestart.AutoRebootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsActivityTest {

    /** On the owner's device the automation settings open by their action; a tap on auto restart opens its settings. */
    @Test
    public void automationSettingsOpenAndAutoRestartOpensItsSettings() {
        Application app = RuntimeEnvironment.getApplication();
        String owner = System.getProperty("user.owner");
        System.setProperty("user.owner", "1");
        try {
            openAndTapAutoRestart(app);
        } finally {
            if (owner == null) {
                System.clearProperty("user.owner");
            } else {
                System.setProperty("user.owner", owner);
            }
        }
    }

    private static void openAndTapAutoRestart(Application app) {
        Intent start = new Intent("com.samsung.android.sm.ACTION_ADVANCED_SETTINGS").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(start, 0);
        assertEquals(AdvancedSettingsActivity.class.getName(), resolved.activityInfo.name);

        AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.automation_title), activity.getTitle().toString());
        AdvancedSettingsFragment fragment = (AdvancedSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AdvancedSettingsFragment.class.getSimpleName());
        Preference autoRestart = fragment.findPreference(app.getString(R.string.key_advanced_settings_auto_reset));
        assertTrue(autoRestart.isVisible());
        autoRestart.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING", opened.getAction());
        ResolveInfo settings = app.getPackageManager().resolveActivity(opened, 0);
        assertEquals(AutoRebootActivity.class.getName(), settings.activityInfo.name);
    }
}
