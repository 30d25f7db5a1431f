package com.samsung.android.sm.external.scpm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Each policy receiver answers its policy's update by starting its own update service in this app. */
@RunWith(RobolectricTestRunner.class)
public class ScpmPolicyReceiversTest {

    /** The policy service names the receiver; its update actions are not in the manifest (aapt takes no '-'). */
    private Intent updateOf(String policyAction, Class<?> receiver) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(policyAction).setClass(app, receiver));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName(), started.getPackage());
        return started;
    }

    @Test
    public void deleteFileSettingsUpdateStartsItsUpdateService() {
        assertEquals("com.samsung.android.sm.ACTION_SCPM_DELETE_FILE_SETTINGS_UPDATE_SERVICE",
                updateOf("com.samsung.android.scpm.policy.UPDATE.dc-delete-file-settings-d3b2",
                        com.samsung.android.sm.external.scpm.delete.ScpmDeleteFileSettingsReceiver.class).getAction());
    }

    @Test
    public void appIssueUpdateStartsItsUpdateService() {
        assertEquals("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE",
                updateOf("com.samsung.android.scpm.policy.UPDATE.dc-app-issue-info-971c",
                        com.samsung.android.sm.external.scpm.issue.ScpmAppIssueReceiver.class).getAction());
    }

    @Test
    public void marsSettingsUpdateStartsItsUpdateService() {
        assertEquals("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_UPDATE_SERVICE",
                updateOf("com.samsung.android.scpm.policy.UPDATE.dc-mars-settings-eaa7",
                        com.samsung.android.sm.external.scpm.mars.ScpmMarsSettingsReceiver.class).getAction());
    }

    @Test
    public void restartSettingsAlarmRegistersItsAlarm() {
        assertEquals("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_REGISTER_SERVICE",
                updateOf("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_UPDATE",
                        com.samsung.android.sm.external.scpm.restart.ScpmRestartSettingsReceiver.class).getAction());
    }

    @Test
    public void restrictionUpdateStartsItsUpdateService() {
        assertEquals("com.samsung.android.sm.ACTION_SCPM_RESTRICTION_UPDATE_SERVICE",
                updateOf("com.samsung.android.scpm.policy.UPDATE.dc-app-restriction-6a2d",
                        com.samsung.android.sm.external.scpm.restriction.ScpmRestrictionReceiver.class).getAction());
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
