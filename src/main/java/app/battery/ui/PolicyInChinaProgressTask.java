/*
 * Background task that finishes applying the China policy chosen in a PolicyInChinaHolder, which
 * it reaches through the MessageCallback target; the holder must be filled before the task runs.
 * doInBackground resets the dialog showing count and updates all restrictions with the value "1"
 * for the local policy or "0" otherwise, saving a timestamped dump entry only for the local
 * policy. onPostExecute runs on the main thread: it hides the progress bar and shows a completion
 * toast for the local policy. If a listener is set, it also dismisses the dialog and finishes the
 * host with result -1.
 */
package app.battery.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.battery.PowerSavingNudgeHelper;
import app.battery2.FasObservableHolder;
import app.battery2.FasUpdateObservable;
import app.battery2.PolicyInChinaActionHandler;
import app.task.BackgroundTask;
import policy.PolicyInChinaHolder;
import debug.test.TestPreferenceHandler;
import ui.snackbar.MessageCallback;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;
import com.samsung.android.util.SemLog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PolicyInChinaProgressTask extends BackgroundTask {
    public final MessageCallback callbackHolder;

    public PolicyInChinaProgressTask(MessageCallback callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void doInBackground() {
        SemLog.i("PolicyInChinaProgress", "This is background thread, we will work some heavy job in this status.");
        PolicyInChinaHolder holder = (PolicyInChinaHolder) callbackHolder.target;
        PowerSavingNudgeHelper.setDialogShowingCount((Context) ((WeakReference) holder.contextRef).get(), 0);
        Reference ref = (WeakReference) holder.contextRef;
        PowerSavingNudgeHelper.setDialogShowingCount((Context) ref.get(), 0);
        if (holder.applyPolicy) {
            int state = FasUpdateObservable.DEFAULT_TYPE;
            String action = "1";
            // The restriction value is the string "1" for the local policy and "0" for the global
            // one.
            FasObservableHolder.observable.updateAllRestrictions((Context) ref.get(), action);
            long time = System.currentTimeMillis();
            // Only the local policy saves a dump entry, stamped with the current time in
            // milliseconds.
            new TestPreferenceHandler((Context) ref.get()).saveDump("AppSleepInChina", "ApplyLocalPolicy", time);
        } else {
            int state = FasUpdateObservable.DEFAULT_TYPE;
            String stopped = "0";
            FasObservableHolder.observable.updateAllRestrictions((Context) ref.get(), stopped);
        }
    }

    @Override
    public final void onPostExecute() {
        SemLog.i("PolicyInChinaProgress", " This is main thread, we will work for ui update.");
        PolicyInChinaHolder holder = (PolicyInChinaHolder) callbackHolder.target;
        ((ProgressBar) ((WeakReference) holder.progressBarRef).get()).setVisibility(View.GONE);
        if (holder.applyPolicy) {
            Toast.makeText((Context) ((WeakReference) holder.contextRef).get(), R.string.policy_in_china_on_dialog_complete, Toast.LENGTH_LONG).show();
        }
        PolicyInChinaActionHandler handler = (PolicyInChinaActionHandler) holder.listener;
        if (handler != null) {
            PolicyInChinaDialog host = (PolicyInChinaDialog) handler.host;
            AlertDialog dialog = (AlertDialog) host.bridgeHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // -1 is Activity.RESULT_OK, reported to the caller before the activity finishes.
            host.setResult(-1);
            host.finish();
        }
    }
}
