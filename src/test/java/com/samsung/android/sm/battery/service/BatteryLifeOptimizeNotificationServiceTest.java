package com.samsung.android.sm.battery.service;

import android.os.Looper;
import base.sm.app.core.battery.util.FeatureSwitchUtil;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.BatteryOptimizeSettingsActivity;
import com.samsung.android.sm.view.SwitchBar;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryLifeOptimizeNotificationServiceTest {

    @Test
    public void brightScreenIsSuggestedForOptimizing() {
        Application app = RuntimeEnvironment.getApplication();
        AppVersionPrefs.getInstance(app).putBoolean("test_mode", false);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 0);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 255);
        Intent intent = new Intent(app, BatteryLifeOptimizeNotificationService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Robolectric.buildIntentService(BatteryLifeOptimizeNotificationService.class, intent).create().handleIntent();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(16);
        assertNotNull(notification);
        assertEquals(app.getString(com.samsung.android.lool.R.string.blo_notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The notification opens the optimize settings screen, whose switch turns the optimization on.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BatteryOptimizeSettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        BatteryOptimizeSettingsActivity page = Robolectric.buildActivity(BatteryOptimizeSettingsActivity.class, open)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchBar bar = page.findViewById(R.id.battery_optimize_settings_switch_bar);
        assertFalse(bar.isSwitchChecked());
        bar.setChecked(true);
        assertTrue(FeatureSwitchUtil.isSwitchOn(app, "switch_battery_optimize_settings"));
    }
}
