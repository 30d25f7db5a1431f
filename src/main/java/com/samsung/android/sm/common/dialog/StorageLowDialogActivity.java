/*
 * Dialog-only activity that warns that storage is full, with tablet or phone wording picked from a
 * device property. The positive button and cancel are handled by listeners that are given this
 * activity. While the activity is visible, a receiver registered between onStart and onStop
 * listens for the storage-not-full broadcast. Back press also finishes the activity.
 */
package com.samsung.android.sm.common.dialog;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseDialogActivity;
import app.compat.DcFeatureConfig;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.deterioration.MultiActionClickListener;
import com.samsung.android.util.SemLog;

import ui.dialog.listener.CancelDialogListener;

public class StorageLowDialogActivity extends BaseDialogActivity {
    public AlertDialog dialog;
    public StorageLowDialogActivity activity;
    /**
     * Built with code 0 and this activity; it is registered in onStart and unregistered in onStop,
     * so the two calls must stay paired.
     */
    public final ComponentDispatchReceiver receiver = new ComponentDispatchReceiver(0, this);

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        SemLog.d("DC-" + "StorageLowDialogActivity", "onBackPressed");
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other use, because onStart and onStop also go through this field.
        activity = this;
        Resources res = getResources();
        String title = activity.getString(R.string.storage_full_dialog_title);
        String description;
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            description = res.getString(R.string.storage_full_dialog_description_tablet_1);
        } else {
            description = res.getString(R.string.storage_full_dialog_description_phone_1);
        }
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.sb_bottom_button_manage_storage, new MultiActionClickListener(1, this))
                .setOnCancelListener(new CancelDialogListener(this, 2));
        dialog = dialogBuilder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("com.samsung.android.action.DEVICE_STORAGE_NOT_FULL");
        // Exported so that a broadcast sent from outside this app can reach the receiver.
        activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public final void onStop() {
        // Undoes the onStart registration before super.onStop; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        activity.unregisterReceiver(receiver);
        super.onStop();
    }
}
