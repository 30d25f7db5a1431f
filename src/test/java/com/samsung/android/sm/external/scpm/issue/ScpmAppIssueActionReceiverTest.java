package com.samsung.android.sm.external.scpm.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.welteno.IssueNotifier;
import app.welteno.data.IssueInfo;

/**
 * The action button of an issue notification broadcasts ACTION_SCPM_APP_ISSUE_EXECUTE to the
 * receiver; a policy older than the applied one only takes the notification away.
 */
@RunWith(RobolectricTestRunner.class)
public class ScpmAppIssueActionReceiverTest {

    @Test
    public void actionOfAnOutdatedPolicyCancelsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("scpm_app_issue_pref", Context.MODE_PRIVATE).edit()
                .putInt("applied_policy_version", 5).commit();
        IssueInfo policy = new IssueInfo();
        policy.setPolicyVersion(2);
        policy.setNotiPeriod(24);
        policy.setTitle("App issue");
        policy.setBody("Stop the app.");
        policy.setIssueType(5);
        policy.setShowCheckbox(1);
        policy.put(app.getPackageName(), "");
        new IssueNotifier(app).showNotification(policy);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        posted.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();

        // The receiver hands the work to its own executor thread.
        for (int i = 0; i < 100 && !shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
