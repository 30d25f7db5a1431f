package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import com.samsung.android.lool.R;

import scoreboard.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The dashboard menu's settings item opens the settings screen, which shows its settings list. */
    @Test
    public void dashboardMenuOpensTheSettings() {
        ScoreBoardActivity dashboard = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        dashboard.dashboardFragment.menuProvider.onMenuItemSelected(new RoboMenuItem(R.id.menu_settings));
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        ResolveInfo screen = dashboard.getPackageManager().resolveActivity(started, 0);
        assertEquals(SettingsActivity.class.getName(), screen.activityInfo.name);

        Activity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SettingsActivity) settings).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
    }
}
