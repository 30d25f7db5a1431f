/*
 * Shows an error dialog that ErrorDialogFactory builds from the launching Intent, and keeps this
 * Activity open only while that dialog is up. Both onCreate and onNewIntent go through
 * showErrorDialog, which shows the dialog, makes this Activity its dismiss listener so closing it
 * finishes the Activity, and registers a receiver for close-system-dialogs broadcasts.
 */
package com.samsung.android.sm.iafd.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import errordialog.ErrorDialogFactory;

public class AppErrorDialogActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

    private static final String TAG = "Dc.AppErrorDialogActivity";

    /**
     * Holds the most recently created dialog; it is null before the first show or when the factory
     * returned none.
     */
    public Dialog mErrDialog;

    /**
     * Closes the error dialog and this Activity when the system asks to close system dialogs.
     */
    public final BroadcastReceiver mCloseSysDlgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String msg = intent.getAction();
            Log.i(TAG, "receive " + msg);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(msg)) {
                handleCloseSystemDialogs(AppErrorDialogActivity.this);
                finish();
            }
        }
    };

    public static void handleCloseSystemDialogs(AppErrorDialogActivity activity) {
        activity.dismissErrorDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            dismissErrorDialog();
            finish();
            return;
        }

        showErrorDialog(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is registered only after a dialog was shown, so with a null Intent or
            // null dialog this call throws, and the exception is caught and logged.
            unregisterReceiver(mCloseSysDlgReceiver);
        } catch (Exception e) {
            Log.e(TAG, "onDestroy ", e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the listener first keeps the old dialog's dismissal from reaching onDismiss and
        // finishing the Activity before the new dialog appears.
        if (mErrDialog != null) {
            mErrDialog.setOnDismissListener(null);
        }
        dismissErrorDialog();
        setIntent(intent);
        showErrorDialog(intent);
    }

    public final void dismissErrorDialog() {
        // The isShowing check makes this a no-op when there is no dialog or it is already closed.
        if (mErrDialog != null && mErrDialog.isShowing()) {
            mErrDialog.dismiss();
        }
    }

    public final void showErrorDialog(Intent intent) {
        mErrDialog = ErrorDialogFactory.createDialog(this, intent);
        // With no dialog, the receiver is never registered and the Activity closes at once.
        if (mErrDialog == null) {
            finish();
            return;
        }

        mErrDialog.setOnDismissListener(this);
        mErrDialog.show();

        registerCloseReceiver();
    }

    public final void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mCloseSysDlgReceiver, filter);
    }

}
