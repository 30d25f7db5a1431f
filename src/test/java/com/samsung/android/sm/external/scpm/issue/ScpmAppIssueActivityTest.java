package com.samsung.android.sm.external.scpm.issue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.welteno.IssueNotifier;
import app.welteno.data.IssueInfo;

/** Tapping an app-issue notification opens the issue screen listing the policy's apps. */
@RunWith(RobolectricTestRunner.class)
public class ScpmAppIssueActivityTest {

    @Test
    public void notificationTapListsTheIssueApps() {
        Application app = RuntimeEnvironment.getApplication();
        IssueInfo policy = new IssueInfo();
        policy.setPolicyVersion(2);
        policy.setNotiPeriod(24);
        policy.setTitle("Restrict app");
        policy.setBody("This app drains the battery.");
        policy.setIssueType(1);
        policy.setShowCheckbox(1);
        policy.put(app.getPackageName(), "");
        new IssueNotifier(app).showNotification(policy);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent tap = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        ScpmAppIssueActivity activity = Robolectric.buildActivity(ScpmAppIssueActivity.class, tap).setup().get();

        assertEquals("Restrict app", activity.getTitle().toString());
        assertEquals("This app drains the battery.", activity.descriptionView.getText().toString());
        assertEquals(1, activity.adapter.packageNames.size());
        assertEquals(app.getPackageName(), activity.adapter.packageNames.get(0));
    }
}
