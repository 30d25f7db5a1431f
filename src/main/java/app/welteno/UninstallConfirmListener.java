/*
 * Handles confirmation in the uninstall dialog: logs one analytics event per package, tagged with
 * the issue type from the intent, then dismisses the dialog and passes the intent, package names
 * and selected items to the activity to start the execute service.
 */
package app.welteno;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;

import analytics.SALogger;

import java.util.ArrayList;
import java.util.Iterator;

public final class UninstallConfirmListener implements DialogInterface.OnClickListener {
    public final ScpmAppIssueActivity activity;
    public final Intent intent;
    public final ArrayList packageNames;
    public final ArrayList selectedItems;

    public UninstallConfirmListener(ScpmAppIssueActivity activity, Intent intent, ArrayList packageNames, ArrayList selectedItems) {
        this.activity = activity;
        this.intent = intent;
        this.packageNames = packageNames;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScpmAppIssueActivity ctx = this.activity;
        String screenId = ctx.getString(R.string.screenID_ScpmAppIssue);
        String eventId = ctx.getString(R.string.eventID_ScpmAppIssue_UninstallConfirm);
        Intent issueIntent = this.intent;
        // -1 is sent when the intent has no issue_type extra.
        int value = issueIntent.getIntExtra("issue_type", -1);
        ArrayList names = this.packageNames;
        Iterator it = names.iterator();

        while (it.hasNext()) {
            String packageName = (String) it.next();
            SALogger.sendEventWithValueDetailOnly(screenId, eventId, value, packageName);
        }

        // The same package list that was logged is passed on, so the events match what the service
        // is asked to run on.
        dialog.dismiss();
        ctx.startExecuteService(issueIntent, names, this.selectedItems);
    }
}
