package com.samsung.android.sm.anomaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;
import com.samsung.android.sm.anomaly.service.HighCPUUsageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnomalyReceiverTest {

    @Test
    public void anomalyBroadcastReachesTheDeclaredReceiverAndStartsTheNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent anomaly = new Intent("com.sec.android.sdhms.action.NOTIFY_ANOMALY");
        anomaly.putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10123)));
        anomaly.putIntegerArrayListExtra("anomaly_type", new ArrayList<>(Arrays.asList(1)));
        app.sendBroadcast(anomaly);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(AnomalyNotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.ACTION_START_ANOMALY_NOTIFICATION_SERVICE", started.getAction());
        assertEquals(Arrays.asList(10123), started.getIntegerArrayListExtra("uid"));
    }

    @Test
    public void highCpuBroadcastReachesTheHighCpuService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.sec.android.sdhms.action.HIGH_CPU_USAGE").putExtra("package", "com.example.busy"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(HighCPUUsageService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.busy", started.getStringExtra("package"));
    }

    /**
     * Two apps reported with one reason only, the second with an invalid type: the second is
     * skipped and the batch still goes on to the update request.
     */
    @Test
    public void aShortReasonListStillHandlesTheBatch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent anomaly = new Intent("com.samsung.android.sm.ACTION_START_ANOMALY_NOTIFICATION_SERVICE")
                .setClass(app, AnomalyNotificationService.class);
        anomaly.putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList("com.example.one", "com.example.two")));
        anomaly.putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10123, 10124)));
        anomaly.putIntegerArrayListExtra("anomaly_type", new ArrayList<>(Arrays.asList(1, -1)));
        anomaly.putIntegerArrayListExtra("reason", new ArrayList<>(Arrays.asList(2)));
        Robolectric.buildIntentService(AnomalyNotificationService.class, anomaly).create().handleIntent();

        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.sec.android.intent.action.HQM_UPDATE_REQ".equals(i.getAction())));
    }
}
