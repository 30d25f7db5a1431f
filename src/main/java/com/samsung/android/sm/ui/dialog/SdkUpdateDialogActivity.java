/*
 * Shows one of two dialogs, chosen by the launching intent's action. One is a confirmation that
 * starts JunkSdkUpdateService with "update_with_message". The other is a failure notice whose
 * title and message depend on the "result_code" extra sent by that service. Both are built on the
 * single dialogBuilder created in onCreate. Every button and cancel path ends in dismissDialog,
 * which hides the dialog and finishes the activity. The listeners are static nested classes that
 * hold an explicit reference to the activity rather than capturing it implicitly.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.storage.JunkSdkUpdateService;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class SdkUpdateDialogActivity extends BaseActivity {
    /**
     * Same object as this; the builder and resource lookups go through it.
     */
    Context context;
    private AlertDialog.Builder dialogBuilder;
    /**
     * The dialog last created, kept so dismissDialog can hide it; it stays null until one is
     * shown.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dialogBuilder = new AlertDialog.Builder(context);

        Intent intent = getIntent();
        // With no intent, no action or an unknown action, no dialog is built and the activity is
        // left open showing nothing, since finish is reached only through dismissDialog.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "update_confirm_dialog":
                showConfirmDialog();
                break;
            case "update_fail_dialog":
                // The default 0 matches no error case, so it gets no title and the default
                // message.
                int errorCode = intent.getIntExtra("result_code", 0);
                showFailDialog(errorCode);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SemLog.secD("SdkUpdateMessageActivity", "onPause");
    }

    public void showConfirmDialog() {
        dialogBuilder.setTitle(context.getResources().getString(R.string.device_security_update));
        dialogBuilder.setMessage(context.getResources().getString(R.string.update_confirm_dialog,
                getString(R.string.storage_junk_solution_brand_name)));
        // Cancelable, so a back press reaches ConfirmCancelListener, which closes the activity the
        // same way the Cancel button does.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.device_security_update),
                                        new ConfirmClickListener(this));

        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.cancel),
                                        new CancelClickListener(this));

        dialogBuilder.setOnCancelListener(new ConfirmCancelListener(this));
        dialog = dialogBuilder.create();
        dialog.show();
    }

    public void showFailDialog(int errorCode) {
        // A code other than -1001, -1002 or -1003 keeps try_again_later and gets no title. -1001
        // swaps in the network message. -1002 and -1003 keep the message but add the server title,
        // so -1002 shows title update_fail_dialog_server over message try_again_later.
        int message = R.string.try_again_later;
        switch (errorCode) {
            case -1001:
                message = R.string.update_fail_dialog_network;
                break;
            case -1003:
            case -1002:
                message = R.string.try_again_later;
                dialogBuilder.setTitle(R.string.update_fail_dialog_server);
                break;
        }

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok),
                                        new OkClickListener(this));

        dialogBuilder.setOnCancelListener(new FailCancelListener(this));
        dialog = dialogBuilder.create();
        // Touching outside cancels the dialog, which routes to FailCancelListener and finishes the
        // activity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Hides rather than dismisses, then finishes. Every listener calls it, so no path leaves the
     * activity running behind a closed dialog.
     */
    final void dismissDialog() {
        if (dialog != null) {
            dialog.hide();
        }
        finish();
    }

    /** Update starts the junk data update with its progress and result messages. */
    static final class ConfirmClickListener implements DialogInterface.OnClickListener {
        private final SdkUpdateDialogActivity activity;

        ConfirmClickListener(SdkUpdateDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The service, not this activity, shows the progress toasts and any failure dialog, so
            // the activity can close right after starting it.
            Intent intent = new Intent(activity, JunkSdkUpdateService.class);
            intent.setAction("update_with_message");
            activity.startService(intent);
            activity.dismissDialog();
        }
    }

    /**
     * Negative button of the confirm dialog; it closes without starting an update.
     */
    static final class CancelClickListener implements DialogInterface.OnClickListener {
        private final SdkUpdateDialogActivity activity;

        CancelClickListener(SdkUpdateDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.dismissDialog();
        }
    }

    /**
     * The only button on the failure dialog.
     */
    static final class OkClickListener implements DialogInterface.OnClickListener {
        private final SdkUpdateDialogActivity activity;

        OkClickListener(SdkUpdateDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.dismissDialog();
        }
    }

    /**
     * Runs when the confirm dialog is cancelled, for example by a back press, with the same effect
     * as Cancel.
     */
    static final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
        private final SdkUpdateDialogActivity activity;

        ConfirmCancelListener(SdkUpdateDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.dismissDialog();
        }
    }

    /**
     * Runs when the failure dialog is cancelled by a back press or an outside touch.
     */
    static final class FailCancelListener implements DialogInterface.OnCancelListener {
        private final SdkUpdateDialogActivity activity;

        FailCancelListener(SdkUpdateDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.dismissDialog();
        }
    }
}
