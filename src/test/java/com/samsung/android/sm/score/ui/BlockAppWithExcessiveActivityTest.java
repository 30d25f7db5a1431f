package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.Preference;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.common.view.DcSwitchView;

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

    /** One touch on the intelligent blocking switch turns it on and stores it; the screen opened again shows it, and follows a change made elsewhere. */
    @Test
    public void touchingTheSwitchStoresBlockingForTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        FeatureStore.set("ro.build.version.sep", 170500);
        Intent start = new Intent("com.samsung.android.sm.ACTION_BLOCK_APP_WITH_EXCESSIVE_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(BlockAppWithExcessiveActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        start.setClass(app, BlockAppWithExcessiveActivity.class);
        BlockAppWithExcessiveActivity activity = Robolectric.buildActivity(BlockAppWithExcessiveActivity.class, start).setup().get();
        DcSwitchView row = activity.findViewById(R.id.switch_intelligent_blocking);
        assertFalse(row.isSwitchChecked());

        Touch.tap(row.findViewById(R.id.care_item_switch));
        assertTrue(row.isSwitchChecked());
        assertEquals(1, Settings.Secure.getIntForUser(app.getContentResolver(), "BG_AD_RESTRICTION_BY_AI", 0, ActivityManager.getCurrentUser()));

        activity = Robolectric.buildActivity(BlockAppWithExcessiveActivity.class, start).setup().get();
        row = activity.findViewById(R.id.switch_intelligent_blocking);
        assertTrue(row.isSwitchChecked());

        // Turned off elsewhere while the screen is up, the switch follows and the setting stays off.
        Settings.Secure.putIntForUser(app.getContentResolver(), "BG_AD_RESTRICTION_BY_AI", 0, ActivityManager.getCurrentUser());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row.isSwitchChecked());
        assertEquals(0, Settings.Secure.getIntForUser(app.getContentResolver(), "BG_AD_RESTRICTION_BY_AI", 0, ActivityManager.getCurrentUser()));
    }

    @After
    public void clearFeatures() {
        FeatureStore.clear();
    }
}
