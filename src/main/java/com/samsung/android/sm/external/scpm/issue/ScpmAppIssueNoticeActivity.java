/*
 * Shows a one-button notice dialog for an app issue, and closes itself whenever there is nothing
 * to show. showNoticeDialog runs from onCreate and again for each new intent. It reads the issue
 * from the intent extras, lets WelteNoExecutor prepare its targets, and builds the dialog from the
 * issue_title and issue_body extras. The OK button receives the prepared targets, dismissal goes
 * to NoticeDismissListener, and a screen view plus one event per package are logged. Only one
 * dialog is kept: it is replaced on a new intent and torn down in onDestroy.
 */
package com.samsung.android.sm.external.scpm.issue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.lool.R;

import analytics.SALogger;

import app.runner.IssueExtras;

import app.welteno.data.IssueInfo;

import app.welteno.NoticeClickListener;
import app.welteno.NoticeDismissListener;
import app.welteno.WelteNoExecutor;


public class ScpmAppIssueNoticeActivity extends AppCompatActivity {
    public static final int NOTICE_DEFAULT = 0;
    public AlertDialog noticeDialog;

    public final void showNoticeDialog(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        IssueInfo issueInfo = IssueExtras.fromIntent(intent);
        if (issueInfo == null) {
            finish();
            return;
        }
        IssueInfo prepareIssueTargets = new WelteNoExecutor(this).prepareIssueTargets(issueInfo);
        // A null intent, unreadable extras or no prepared targets each end the activity before any
        // dialog appears.
        if (prepareIssueTargets == null) {
            finish();
            return;
        }
        // Title and body come from the raw extras rather than from IssueInfo; null becomes empty,
        // other text is trimmed, and if both are empty the activity finishes.
        String stringExtra = intent.getStringExtra("issue_title");
        if (stringExtra == null) {
            stringExtra = "";
        } else {
            stringExtra = stringExtra.trim();
        }
        String stringExtra2 = intent.getStringExtra("issue_body");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        } else {
            stringExtra2 = stringExtra2.trim();
        }
        if (TextUtils.isEmpty(stringExtra) && TextUtils.isEmpty(stringExtra2)) {
            finish();
            return;
        }
        AlertDialog alertDialog = this.noticeDialog;
        if (alertDialog != null) {
            // The old dialog's dismiss listener is cleared first, so replacing it does not run
            // NoticeDismissListener.
            alertDialog.setOnDismissListener(null);
            this.noticeDialog.dismiss();
        }
        this.noticeDialog = new AlertDialog.Builder(this).setTitle(stringExtra).setMessage(stringExtra2)
                .setPositiveButton(R.string.ok, new NoticeClickListener(0, this, prepareIssueTargets)).create();
        this.noticeDialog.setOnDismissListener(new NoticeDismissListener(this));
        this.noticeDialog.show();
        // Shown events carry the prepared issue's type and one package each.
        String string = getString(R.string.screenID_ScpmAppIssueNotice);
        SALogger.sendScreenView(string);
        String string2 = getString(R.string.eventID_ScpmAppIssue_NoticeShown);
        for (String str : prepareIssueTargets.getPackageNames()) {
            SALogger.sendEventWithValueDetailOnly(string, string2, prepareIssueTargets.getIssueType(), str);
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showNoticeDialog(getIntent());
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        AlertDialog alertDialog = this.noticeDialog;
        if (alertDialog != null) {
            // Clearing the listener before dismiss keeps NoticeDismissListener from running during
            // teardown.
            alertDialog.setOnDismissListener(null);
            this.noticeDialog.dismiss();
            this.noticeDialog = null;
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being shown.
        setIntent(intent);
        showNoticeDialog(intent);
    }
}
