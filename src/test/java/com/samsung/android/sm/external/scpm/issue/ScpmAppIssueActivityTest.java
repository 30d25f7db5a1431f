package com.samsung.android.sm.external.scpm.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;

import java.util.List;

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

    /** The notification's tap opens the issue with the policy's two apps: a finger on a row's box, its name or the row flips its tick, and the fix acts on the ticked app only. */
    @Test
    public void touchingARowTicksItAndTheFixTakesTheTickedAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        IssueInfo policy = new IssueInfo();
        policy.setPolicyVersion(2);
        policy.setNotiPeriod(24);
        policy.setTitle("Restrict app");
        policy.setBody("These apps drain the battery.");
        policy.setIssueType(1);
        policy.setShowCheckbox(1);
        String[][] apps = {{"com.example.trail", "Trail Mapper"}, {"com.example.radio", "Beat Radio"}};
        for (int i = 0; i < apps.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i][0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = apps[i][0];
            info.applicationInfo.uid = 10301 + i;
            info.applicationInfo.nonLocalizedLabel = apps[i][1];
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(apps[i][0], new ColorDrawable(0xff3366cc));
            policy.put(apps[i][0], "");
        }
        new IssueNotifier(app).showNotification(policy);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent tap = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        ScpmAppIssueActivity activity = Robolectric.buildActivity(ScpmAppIssueActivity.class, tap).setup().get();
        assertEquals("Restrict app", activity.getTitle().toString());
        assertEquals("These apps drain the battery.", activity.descriptionView.getText().toString());

        Touch.tap(rowOf(activity, "Trail Mapper").findViewById(R.id.checkbox));
        assertFalse(((CheckBox) rowOf(activity, "Trail Mapper").findViewById(R.id.checkbox)).isChecked());
        Touch.tap(rowOf(activity, "Beat Radio").findViewById(R.id.title));
        assertFalse(((CheckBox) rowOf(activity, "Beat Radio").findViewById(R.id.checkbox)).isChecked());
        Touch.tap(rowOf(activity, "Beat Radio"));
        assertTrue(((CheckBox) rowOf(activity, "Beat Radio").findViewById(R.id.checkbox)).isChecked());

        Touch.tap(activity.bottomBar.fixButton);
        Intent fix = shadowOf(app).getNextStartedService();
        assertEquals(List.of("com.example.radio"), fix.getStringArrayListExtra("package_name"));
    }

    private static View rowOf(ScpmAppIssueActivity activity, String name) {
        for (int i = 0; i < activity.issueList.getChildCount(); i++) {
            TextView title = activity.issueList.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) return activity.issueList.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
}
