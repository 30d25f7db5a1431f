/*
 * Finishes the notice activity whenever the dialog it is attached to is dismissed, so closing the
 * dialog by any means also closes the activity.
 */
package app.dialog;

import android.content.DialogInterface;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueNoticeActivity;

public final class NoticeDismissListener implements DialogInterface.OnDismissListener {
    public final ScpmAppIssueNoticeActivity activity;

    public NoticeDismissListener(ScpmAppIssueNoticeActivity scpmAppIssueNoticeActivity) {
        this.activity = scpmAppIssueNoticeActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
