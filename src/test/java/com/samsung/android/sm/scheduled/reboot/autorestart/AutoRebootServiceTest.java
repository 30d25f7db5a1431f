package com.samsung.android.sm.scheduled.reboot.autorestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoRebootServiceTest {

    /** With auto restart switched off, the restart alarm's start does not restart the device. */
    @Test
    public void restartAlarmWithAutoRestartOffDoesNotRestart() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "sec_silent_auto_reset", 0);

        AutoRebootService service = Robolectric.setupService(AutoRebootService.class);
        int mode = service.onStartCommand(new Intent("com.samsung.android.sm.ACTION_AUTO_REBOOT")
                .setClass(app, AutoRebootService.class), 0, 1);

        assertEquals(Service.START_NOT_STICKY, mode);
        assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
