/*
 * Shows a storage full dialog that cannot be cancelled and has a single OK button, choosing tablet
 * or phone text from a system property. While on screen the activity swallows back, and between
 * onResume and onPause it requests three system keys, releasing them on pause. Between onStart and
 * onStop it registers a StorageStateReceiver for the storage-not-full broadcast. Register and
 * unregister are paired with those lifecycle calls, so the receiver is registered at most once at
 * a time.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.util.SemLog;

public class StorageLowDialogActivity extends BaseDialogActivity {

    private Context context;
    /**
     * Created with the activity; the same instance must be passed to both registerReceiver and
     * unregisterReceiver.
     */
    private BroadcastReceiver receiver = new StorageStateReceiver(this);
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Uses the tablet text when the screen.res.tablet property is enabled and the phone text
        // otherwise.
        showStorageDialog(context.getString(R.string.storage_full_dialog_title),
                SmApplication.isPropertyEnabled("screen.res.tablet") ?
                        context.getResources().getString(R.string.storage_full_dialog_text_tablet) :
                        context.getResources().getString(R.string.storage_full_dialog_text_phone));
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerStorageReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Home, recent and app switch keys are held back while the dialog is visible
        CommonUtils.requestSystemKeyEvent(3, true, this.getComponentName());
        CommonUtils
                .requestSystemKeyEvent(1001, true, this.getComponentName());
        CommonUtils
                .requestSystemKeyEvent(187, true, this.getComponentName());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the same three keys requested in onResume, so each request is paired with a
        // release.
        CommonUtils.requestSystemKeyEvent(3, false, this.getComponentName());
        CommonUtils
                .requestSystemKeyEvent(1001, false, this.getComponentName());
        CommonUtils
                .requestSystemKeyEvent(187,
                        false, this.getComponentName());
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop; unregisterReceiver throws for a receiver that is not
        // registered, and onStart always runs before onStop.
        unregisterStorageReceiver();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, and because the dialog cannot be cancelled, its OK button is the
        // dialog's only exit.
        SemLog.secD("DMT-StorageLowDialogActivity", "Back press blocked");
        /* Do not perform back press */
    }

    private void showStorageDialog(String title, String message) {
        // setCancelable(false) stops back and outside touches from closing the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new StorageOkListener(this));
        dialog = builder.create();
        dialog.show();
    }

    private void registerStorageReceiver() {
        final IntentFilter filter = new IntentFilter("com.samsung.android.action.DEVICE_STORAGE_NOT_FULL");
        context.registerReceiver(receiver, filter);
    }

    private void unregisterStorageReceiver() {
        context.unregisterReceiver(receiver);
    }
}
