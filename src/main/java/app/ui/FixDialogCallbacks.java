/*
 * Carries the dialog and its checked apps into the deep sleep callbacks: onProceed runs the
 * restriction check, and onConfirmed applies deep sleep directly.
 */
package app.ui;

import com.samsung.android.sm.common.dialog.ActionCallback;
import com.samsung.android.sm.common.dialog.DeepSleepCallback;

import java.util.ArrayList;

public final class FixDialogCallbacks implements DeepSleepCallback, ActionCallback {
    public final ArrayList apps;
    public final IssueFixDialogFragment dialog;

    public FixDialogCallbacks(IssueFixDialogFragment dialog, ArrayList apps) {
        this.dialog = dialog;
        this.apps = apps;
    }

    @Override
    public void onConfirmed() {
        this.dialog.applyDeepSleep(this.apps);
    }

    @Override
    public void onProceed() {
        IssueFixDialogFragment.checkRestrictionsAndFix(this.dialog, this.apps);
    }
}
