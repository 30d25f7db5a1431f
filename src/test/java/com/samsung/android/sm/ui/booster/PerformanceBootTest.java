package com.samsung.android.sm.ui.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.lool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PerformanceBootTest {

    @After
    public void clearProperty() {
        System.clearProperty("setting.performance.mode");
    }

    /** After an OS update, with boot optimization on, the pre-boot broadcast enables the boot receiver. */
    @Test
    public void preBootEnablesTheBootReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("setting.performance.mode", "1");
        Settings.System.putInt(app.getContentResolver(), "performance_boot_optimize", 1);
        ComponentName boot = new ComponentName(app, PerformanceBootReceiver.class);
        app.getPackageManager().setComponentEnabledSetting(boot, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

        app.sendBroadcast(new Intent("android.intent.action.PRE_BOOT_COMPLETED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));
    }

    /**
     * The boot then posts the performance notice and disables its receiver; the notice opens the OS
     * update dialog, which takes the notice away and whose Settings button opens the performance settings
     * under their titled bar.
     */
    @Test
    public void bootPostsTheNoticeThatOpensTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "performance_boot_optimize", 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notice = null;
        for (int i = 0; i < 100 && notice == null; i++) {
            Thread.sleep(20);
            notice = shadowOf(nm).getNotification("PerformanceOs", 9335);
        }
        assertNotNull(notice);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, PerformanceBootReceiver.class)));

        Intent opened = shadowOf(notice.contentIntent).getSavedIntent();
        PerformanceBoosterOsUpdateDialog dialog = Robolectric.buildActivity(PerformanceBoosterOsUpdateDialog.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(nm).getNotification("PerformanceOs", 9335));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(dialog).getNextStartedActivity();
        assertEquals(PerformanceBoosterSettingActivity.class.getName(),
                app.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
        PerformanceBoosterSettingActivity page = Robolectric.buildActivity(PerformanceBoosterSettingActivity.class, settings).setup().get();
        assertEquals(app.getString(R.string.settings_button_text), page.getActionBar().getTitle());
    }
}
