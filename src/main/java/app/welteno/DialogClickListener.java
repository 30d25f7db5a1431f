package app.welteno;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;

import java.util.ArrayList;

/**
 * The cancel button of the app issue screen's uninstall dialog: the dialog closes and nothing is
 * executed, so the issue's packages stay as they are.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ScpmAppIssueActivity activity;
    public final Intent intent;
    public final ArrayList packageNames;
    public final int variant;

    public DialogClickListener(ScpmAppIssueActivity activity, Intent intent, ArrayList packageNames, int variant) {
        this.activity = activity;
        this.intent = intent;
        this.packageNames = packageNames;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
