package com.samsung.android.sm.external.scpm.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/** A notice-type issue (type 6) opens, from its notification, one OK dialog; OK closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScpmAppIssueNoticeActivityTest {

    @Test
    public void noticeShowsItsTextAndOkClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The extras IssueNotifier.putPolicyExtras puts on the notice's content intent.
        Intent intent = new Intent().setClassName(app, ScpmAppIssueNoticeActivity.class.getName())
                .putExtra("policy_version", 3)
                .putStringArrayListExtra("package_name", new ArrayList<>(Collections.singletonList(app.getPackageName())))
                .putExtra("noti_period", 24)
                .putStringArrayListExtra("app_version", new ArrayList<>(Collections.singletonList("")))
                .putExtra("issue_title", " Service notice ")
                .putExtra("issue_body", "Please update the app.")
                .putExtra("issue_type", 6)
                .putExtra("show_checkbox", false);
        ActivityController<ScpmAppIssueNoticeActivity> controller =
                Robolectric.buildActivity(ScpmAppIssueNoticeActivity.class, intent).setup();
        ScpmAppIssueNoticeActivity activity = controller.get();

        AlertDialog dialog = activity.noticeDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Please update the app.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
