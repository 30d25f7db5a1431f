/*
 * Handles the confirm click on the China policy dialog. It bundles the dialog context (held
 * weakly), the AlertDialog, the chosen direction and the event handler into an
 * AnomalyIntentPayload, attaches it to the dialog, and creates a main-looper Handler whose
 * MessageHandlerCallback reads that payload. It then locks the dialog: the positive button is
 * hidden, the negative one disabled and cancelling turned off, and a spinner is shown in the
 * button's place. A message is scheduled 2 seconds later, and meanwhile the local or global policy
 * is applied depending on policyOn.
 */
package app.battery.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import app.anomaly.AnomalyIntentPayload;
import app.battery.BatteryDBUtils;
import app.battery.PowerSavingNudgeHelper;
import app.compat.DcFeatureConfig;
import app.event.DialogEventHandler;
import app.logging2.SALogger;
import app.snackbar.MessageHandlerCallback;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PolicyInChinaConfirmListener implements View.OnClickListener {
    public final PolicyInChinaDialog dialog;
    public final AlertDialog alertDialog;
    /**
     * true takes the local policy path, false the global one.
     */
    public final boolean policyOn;

    public PolicyInChinaConfirmListener(PolicyInChinaDialog dialog, AlertDialog alertDialog, boolean policyOn) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
        this.policyOn = policyOn;
    }

    @Override
    public final void onClick(View view) {
        Context context = dialog.dialogContext;
        DialogEventHandler eventHandler = dialog.eventHandler;
        AnomalyIntentPayload payload = new AnomalyIntentPayload();
        Handler handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(1, payload));
        // Payload and handler refer to each other: the callback was built with the payload, and
        // the payload keeps the handler.
        payload.handler = handler;
        Reference contextRef = new WeakReference<>(context);
        payload.contextRef = contextRef;
        payload.dialog = alertDialog;
        payload.policyOn = policyOn;
        payload.eventHandler = eventHandler;
        dialog.payload = payload;
        // Replace the positive button with a progress spinner of the same size while the policy is applied
        View positiveButton = alertDialog.getButton(-1);
        View negativeButton = alertDialog.getButton(-2);
        ViewGroup buttonPanel = (LinearLayout) positiveButton.getParent();
        // The weak reference cannot be cleared yet because the local context still holds it, so
        // get() returns the dialog context here.
        Context appContext = ((Context) contextRef.get()).getApplicationContext();
        ProgressBar progressBar = new ProgressBar(appContext, null, android.R.attr.progressBarStyle);
        payload.progressBarRef = new WeakReference<>(progressBar);
        progressBar.setIndeterminate(true);
        positiveButton.setVisibility(8);
        // The size is read from the positive button's last layout; hiding it with GONE does not
        // reset getWidth or getHeight until the next layout pass, so the spinner gets the button's
        // size.
        int width = positiveButton.getWidth();
        int height = positiveButton.getHeight();
        negativeButton.setEnabled(false);
        alertDialog.setCancelable(false);
        buttonPanel.addView(progressBar);
        // The cast holds because addView without params on a LinearLayout gives the child
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        progressBar.setLayoutParams(layoutParams);
        progressBar.setVisibility(0);
        // Message 0 reaches the payload's MessageHandlerCallback after 2000 ms on the main thread,
        // after the setting writes below, which run in this click.
        handler.sendEmptyMessageDelayed(0, 2000L);
        if (policyOn) {
            Log.i("o", "adjustLocalSpecificPolicy()");
            PowerSavingNudgeHelper.applyLocalPolicy(context);
            // Local path: marks appsleep_in_other_country as 1, then writes spcm_switch as 3 and
            // logs the event with value 1.
            BatteryDBUtils.putValue(context.getContentResolver(), "appsleep_in_other_country", "1");
            context.getContentResolver();
            if (DcFeatureConfig.isPropertyEnabled("chn.autorun")) {
                throw new UnsupportedOperationException("SPCM master switch must be always on in CHN AUTORUN model. Do not update this. If turn off master switch, set SPCM_SWITCH VALUE to 9999999 (APP_POWER_SAVING_OFF_IN_AUTORUN");
            }
            Log.i("AppPowerSwitch", "updateAppPowerSwitch:3");
            BatteryDBUtils.putValue(context.getContentResolver(), "spcm_switch", "3");
            SALogger.insertEventLogWithValue(dialog.dialogContext.getString(R.string.screenID_ChinaAppPowerManagement), dialog.dialogContext.getString(R.string.eventID_AppPowerManagement_PolicyInChina), 1L);
            return;
        }
        // Global path: only the helper is applied, no settings are written here, and the event
        // logs 0.
        PowerSavingNudgeHelper.applyGlobalPolicy(dialog.dialogContext);
        SALogger.insertEventLogWithValue(dialog.dialogContext.getString(R.string.screenID_ChinaAppPowerManagement), dialog.dialogContext.getString(R.string.eventID_AppPowerManagement_PolicyInChina), 0L);
    }
}
