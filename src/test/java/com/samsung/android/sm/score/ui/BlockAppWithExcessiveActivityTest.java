package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.preference.Preference;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.samsung.android.lool.R;

import app.analytics.util.AppUtils;
import scoreboard.BlockAppWithExcessiveFragment;
import scoreboard.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class BlockAppWithExcessiveActivityTest {

    /** The settings list's excessive-ads item opens its screen, which shows its blocking fragment. */
    @Test
    public void settingsItemOpensTheBlockingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppUtils.isBlockExcessiveAdsSupported(app));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Preference item = new Preference(settings);
        item.setKey(settings.getString(R.string.key_setting_block_apps_with_excessive_ads));
        fragment.N(item);

        Intent started = shadowOf(app).getNextStartedActivity();
        ResolveInfo screen = app.getPackageManager().resolveActivity(started, 0);
        assertEquals(BlockAppWithExcessiveActivity.class.getName(), screen.activityInfo.name);

        BlockAppWithExcessiveActivity activity = Robolectric.buildActivity(BlockAppWithExcessiveActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(BlockAppWithExcessiveFragment.class.getSimpleName()) instanceof BlockAppWithExcessiveFragment);
    }
}
