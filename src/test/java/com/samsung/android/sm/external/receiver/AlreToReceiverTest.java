package com.samsung.android.sm.external.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.scheduled.optimize.AutoOptimizationService;
import com.samsung.android.sm.scheduled.reboot.autorestart.AutoRebootService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AlreToReceiverTest {

    @Test
    public void aTimeChangeReschedulesTheAutoRestartAndTheAutoOptimization() {
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> timeSetStarts = new HashSet<>();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (Intent.ACTION_TIME_CHANGED.equals(started.getAction()) && started.getComponent() != null) {
                timeSetStarts.add(started.getComponent().getClassName());
            }
        }
        assertTrue(timeSetStarts.contains(AutoRebootService.class.getName()));
        assertTrue(timeSetStarts.contains(AutoOptimizationService.class.getName()));
    }
}
