/*
 * Shows a storage-full alert that cannot be cancelled as soon as the activity is created, and
 * keeps the user on it. Back presses are swallowed. While the activity is resumed it requests the
 * home, app-switch and 1001 key codes for this component, and it releases them on pause. Between
 * onStart and onStop a receiver for the storage-not-full broadcast action is registered, so that
 * broadcast only reaches this activity while it is started. A tablet property chooses the first
 * paragraph of the text, and the OK button passes control to a listener built with this activity.
 */
package com.samsung.android.sm.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.utils.KeyEventUtils;
import com.samsung.android.util.SemLog;
import app.compat.DcFeatureConfig;
import base.device.care.common.ui.SmBaseTileActivity;

public class StorageLowDialogActivity extends SmBaseTileActivity {
    Context context;
    /**
     * Public and assigned only in showDialog, so code holding this activity, such as the OK
     * listener or the receiver built with it, can reach the dialog that is shown.
     */
    public AlertDialog dialog;

    private BroadcastReceiver storageReceiver = new StorageNotFullReceiver(this);

    private void registerStorageReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.samsung.android.action.DEVICE_STORAGE_NOT_FULL");
        context.registerReceiver(storageReceiver, intentFilter);
    }

    private void unregisterStorageReceiver() {
        context.unregisterReceiver(storageReceiver);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never finishes the activity and only leaves a log
        // line.
        SemLog.d("DC-StorageLowDialogActivity", "Back press blocked");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Resources res = context.getResources();
        String title = context.getString(R.string.storage_full_dialog_title);
        String message = "";
        // Picks the first paragraph by device form. With the tablet property on, the message is
        // the tablet text, then a blank line, then the common description. Otherwise the phone
        // text comes first.
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            message += res.getString(R.string.storage_full_dialog_description_tablet_1);
        } else {
            message += res.getString(R.string.storage_full_dialog_description_phone_1);
        }
        message += "\n\n";
        message += res.getString(R.string.storage_full_dialog_description);
        showDialog(title, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes false for the same three codes that onResume requested with true, so the request
        // is held only while the activity is in the foreground.
        KeyEventUtils.requestSystemKeyEvent(KeyEvent.KEYCODE_HOME, false, getComponentName());
        KeyEventUtils.requestSystemKeyEvent(1001, false, getComponentName());
        KeyEventUtils.requestSystemKeyEvent(KeyEvent.KEYCODE_APP_SWITCH, false, getComponentName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyEventUtils.requestSystemKeyEvent(KeyEvent.KEYCODE_HOME, true, getComponentName());
        KeyEventUtils.requestSystemKeyEvent(1001, true, getComponentName());
        KeyEventUtils.requestSystemKeyEvent(KeyEvent.KEYCODE_APP_SWITCH, true, getComponentName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerStorageReceiver();
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, pairing with the single registration made in each
        // onStart, so each stop has exactly one registration to remove.
        unregisterStorageReceiver();
        super.onStop();
    }

    private void showDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // setCancelable(false) stops back and outside taps from dismissing the dialog, so it stays
        // up until the positive-button listener or other code closes it.
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new StorageLowDialogOkListener(this));

        dialog = builder.create();
        dialog.show();
    }
}
