package com.samsung.android.sm.external.welnetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.accessibility.viva.AnomalyReporter;

/** The high-CPU anomaly's reboot dialog restarts the device with the high-CPU reason. */
@RunWith(RobolectricTestRunner.class)
public class WelnetixAnomalyRebootDialogTest {

    @Test
    public void restartRebootsWithTheHighCpuReason() {
        Application app = RuntimeEnvironment.getApplication();
        AnomalyReporter.Companion.showRebootDialog(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        WelnetixAnomalyRebootDialog activity =
                Robolectric.buildActivity(WelnetixAnomalyRebootDialog.class, started).setup().get();

        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("HIGH_CPU_USAGE"),
                shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons());
        assertTrue(activity.isFinishing());
    }
}
