/*
 * Background job driven by the AnomalyIntentPayload held by its MessageHandlerCallback host, the
 * same payload type that PolicyInChinaConfirmListener fills in. runInBackground resets the nudge
 * dialog showing count to 0 and updates the restriction policy to "1" or "0" according to
 * policyOn; when on, it also logs an ApplyLocalPolicy event with the current time. onCompleted
 * then hides the spinner, shows a completion toast only for the on case, dismisses the AlertDialog
 * if it is still showing, and finishes the PolicyInChinaDialog activity with RESULT_OK.
 */
package app.battery.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.anomaly.AnomalyIntentPayload;
import app.battery.PowerSavingNudgeHelper;
import app.event.DialogEventHandler;
import app.powermode3.PowerModeHandler;
import app.restrict.RestrictionUpdater;
import app.snackbar.MessageHandlerCallback;
import app.task.BackgroundTask;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;
import com.samsung.android.util.SemLog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PolicyInChinaTask extends BackgroundTask {
    public final MessageHandlerCallback host;

    public PolicyInChinaTask(MessageHandlerCallback host) {
        this.host = host;
    }

    @Override
    public final void runInBackground() {
        SemLog.i("PolicyInChinaProgress", "This is background thread, we will work some heavy job in this status.");

        AnomalyIntentPayload payload = (AnomalyIntentPayload) host.payload;
        PowerSavingNudgeHelper.setDialogShowingCount((Context) ((WeakReference) payload.contextRef).get(), 0);
        // Each get() result is used directly, so the dialog context must still be reachable for as
        // long as this job runs.
        Reference contextRef = (WeakReference) payload.contextRef;
        PowerSavingNudgeHelper.setDialogShowingCount((Context) contextRef.get(), 0);
        if (payload.policyOn) {
            RestrictionUpdater.NONE.updatePolicy((Context) contextRef.get(), "1");
            long currentTime = System.currentTimeMillis();
            new PowerModeHandler((Context) contextRef.get()).logEvent("AppSleepInChina", "ApplyLocalPolicy", currentTime);
        } else {
            RestrictionUpdater.NONE.updatePolicy((Context) contextRef.get(), "0");
        }
    }

    @Override
    public final void onCompleted() {
        SemLog.i("PolicyInChinaProgress", " This is main thread, we will work for ui update.");
        AnomalyIntentPayload payload = (AnomalyIntentPayload) host.payload;
        ((ProgressBar) ((WeakReference) payload.progressBarRef).get()).setVisibility(8);
        if (payload.policyOn) {
            Toast.makeText((Context) ((WeakReference) payload.contextRef).get(), R.string.policy_in_china_on_dialog_complete, Toast.LENGTH_LONG).show();
        }
        DialogEventHandler dialogEventHandler = (DialogEventHandler) payload.eventHandler;
        // Without an event handler the dialog stays open and no activity is finished; only the
        // spinner is hidden and the toast shown.
        if (dialogEventHandler != null) {
            PolicyInChinaDialog dialog = (PolicyInChinaDialog) dialogEventHandler.activity;
            // The AlertDialog is found through the payload attached to the dialog activity, and it
            // is dismissed only if it is still showing.
            AlertDialog alertDialog = (AlertDialog) dialog.payload.dialog;
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            dialog.setResult(Activity.RESULT_OK);
            dialog.finish();
        }
    }
}
