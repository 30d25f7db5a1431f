package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import settings.JalviBexSettings;

@RunWith(RobolectricTestRunner.class)
public class ProtectBatterySettingDialogTest {

    /** With protection off, "reboot now" turns protect battery on and restarts the phone. */
    @Test
    public void rebootTurnsProtectionOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ProtectBatterySettingDialog.class).putExtra("caller", "ProtectBatterySettings");
        assertEquals(ProtectBatterySettingDialog.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(ProtectBatterySettingDialog.class, intent).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(JalviBexSettings.isProtectBatteryEnabled(app));
        assertEquals(Collections.singletonList("PROTECT_BATTERY"),
                shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons());
    }
}
