/*
 * Dialog button listener that closes the dialog and then hands the stored intent and the two lists
 * to the activity's startExecuteService.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;

import java.util.ArrayList;

public final class IssueDialogClickListener implements DialogInterface.OnClickListener {
    public final ScpmAppIssueActivity activity;
    public final ArrayList pendingNames;
    public final ArrayList pendingUids;
    public final Intent intent;

    public IssueDialogClickListener(ScpmAppIssueActivity scpmAppIssueActivity, Intent intent, ArrayList arrayList, ArrayList arrayList2) {
        this.activity = scpmAppIssueActivity;
        this.intent = intent;
        // The constructor takes uids before names. They are forwarded to startExecuteService in that
        // same order.
        this.pendingUids = arrayList;
        this.pendingNames = arrayList2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScpmAppIssueActivity scpmAppIssueActivity = this.activity;
        // Dismisses before starting the service, so the dialog is already gone whatever
        // startExecuteService does.
        dialogInterface.dismiss();
        scpmAppIssueActivity.startExecuteService(this.intent, this.pendingUids, this.pendingNames);
    }
}
