package com.samsung.android.sm.external.scpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Each policy receiver answers its policy's update by starting its own update service in this app. */
@RunWith(RobolectricTestRunner.class)
public class ScpmPolicyReceiversTest {

    /** A policy's update broadcast reaches its receiver through the manifest, which starts its own update service. */
    @Test
    public void eachPolicyUpdateStartsItsUpdateService() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> updates = new LinkedHashMap<>();
        updates.put("dc-delete-file-settings-d3b2", "ACTION_SCPM_DELETE_FILE_SETTINGS_UPDATE_SERVICE");
        updates.put("dc-app-issue-info-971c", "ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
        updates.put("dc-mars-settings-eaa7", "ACTION_SCPM_MARS_SETTINGS_UPDATE_SERVICE");
        updates.put("dc-device-restart-settings-vos-7d6f", "ACTION_SCPM_RESTART_SETTINGS_UPDATE_SERVICE");
        updates.put("dc-app-restriction-6a2d", "ACTION_SCPM_RESTRICTION_UPDATE_SERVICE");
        for (Map.Entry<String, String> update : updates.entrySet()) {
            app.sendBroadcast(new Intent("com.samsung.android.scpm.policy.UPDATE." + update.getKey()));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(update.getKey(), "com.samsung.android.sm." + update.getValue(), started.getAction());
            assertEquals(app.getPackageName(), started.getPackage());
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void restartSettingsAlarmRegistersItsAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_UPDATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_REGISTER_SERVICE",
                shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void clearingThePolicyDataSchedulesEveryClearServiceAMinuteLater() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.scpm.policy.CLEAR_DATA"));
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> actions = new HashSet<>();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(60000L, started.getLongExtra("dc.delayed.time", 0L));
            actions.add(started.getAction());
        }
        Set<String> expected = new HashSet<>();
        expected.add("com.samsung.android.sm.ACTION_SCPM_DELETE_FILE_SETTINGS_CLEAR_SERVICE");
        expected.add("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_CLEAR_SERVICE");
        expected.add("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_CLEAR_SERVICE");
        expected.add("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_CLEAR_SERVICE");
        expected.add("com.samsung.android.sm.ACTION_SCPM_RESTRICTION_CLEAR_SERVICE");
        expected.add("com.samsung.android.sm.ACTION_SVC_SCPM_REGISTER");
        assertEquals(expected, actions);
    }
}
