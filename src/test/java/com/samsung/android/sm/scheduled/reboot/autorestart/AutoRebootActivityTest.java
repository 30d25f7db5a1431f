package com.samsung.android.sm.scheduled.reboot.autorestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import autoreset.AutoResetFragment;

import com.samsung.android.lool.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoRebootActivityTest {

    /** The auto restart settings open with the switch off; a tap on the switch bar turns auto restart on, another turns it off. */
    @Test
    public void switchBarTurnsAutoRestartOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING").setPackage(app.getPackageName());
        assertEquals(AutoRebootActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        AutoRebootActivity activity = Robolectric.buildActivity(AutoRebootActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AutoResetFragment fragment = (AutoResetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AutoResetFragment.class.getSimpleName());
        assertFalse(fragment.switchBar.isChecked());

        fragment.switchBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Settings.Secure.getInt(app.getContentResolver(), "sec_silent_auto_reset", 0));
        assertTrue(fragment.switchBar.isChecked());

        fragment.switchBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Settings.Secure.getInt(app.getContentResolver(), "sec_silent_auto_reset", 1));
    }

    /** With auto restart on, a touch on the time row opens the picker; picking 04:45 shows that time and keeps it as the restart time. */
    @Test
    public void pickedTimeBecomesTheRestartTime() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "sec_silent_auto_reset", 1);
        AutoRebootActivity activity = Robolectric.buildActivity(AutoRebootActivity.class,
                new Intent("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING").setPackage(app.getPackageName())).setup().get();
        AutoResetFragment fragment = (AutoResetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AutoResetFragment.class.getSimpleName());

        Touch.tap(fragment.timesLayout);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.updateTime(4, 45);
        Touch.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(fragment.timeSecondText.getText().toString().startsWith("4:45"));
        assertEquals(4, fragment.schedule.getHour());
        assertEquals(45, fragment.schedule.getMinute());
    }
}
