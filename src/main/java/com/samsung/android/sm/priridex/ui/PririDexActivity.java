/*
 * Shows one dialog fragment over the lock screen and keeps it in step with power-share events.
 * Events come from the launch intent, onNewIntent or the registered receiver. getEventFromIntent
 * reads them, and they go either to dismissDialogAndFinish or to showOrUpdateDialog. The fragment
 * is looked up by its tag first, with dialogFragment as a cached fallback. When the fragment
 * manager check fails, the event waits in pendingEvent until onResumeFragments. The controller
 * follows the activity's pause, resume and destroy calls.
 */
package com.samsung.android.sm.priridex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.samsung.android.sm.common.dialog.MultiActionReceiver;
import com.samsung.android.util.SemLog;

import priridex.PririDexDialogFragment;
import priridex.PririDexListener;

import com.samsung.android.sm.priridex.PririDexController;
import priridex.PririDexEvent;

/**
 * Shows a single PririDexDialogFragment over the lock screen and updates it as events arrive by
 * launch, new intent or broadcast.
 */
public class PririDexActivity extends AppCompatActivity implements PririDexListener {
    public PririDexActivity activity;
    public PririDexController controller;
    public PririDexDialogFragment dialogFragment;
    public final MultiActionReceiver eventReceiver = new MultiActionReceiver(8, this);
    /**
     * Holds only the latest event that arrived while the dialog could not be shown; later calls
     * overwrite it.
     */
    public PririDexEvent pendingEvent;

    /**
     * Never returns null: a null intent, another action or a missing extra all give NONE.
     */
    public static PririDexEvent getEventFromIntent(Intent intent) {
        PririDexEvent event;
        if (intent != null && ("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT".equals(intent.getAction()) || "com.samsung.android.sm.ACTION_POWER_SHARE_START_DIALOG".equals(intent.getAction()))) {
            event = (PririDexEvent) intent.getSerializableExtra("event");
        } else {
            event = PririDexEvent.NONE;
        }
        return event == null ? PririDexEvent.NONE : event;
    }

    /**
     * Returns null when no fragment is found or its dialog is not an AlertDialog.
     */
    public AlertDialog getDialog() {
        PririDexDialogFragment fragment = findDialogFragment();
        if (fragment == null) {
            fragment = this.dialogFragment;
        }
        if (fragment == null) {
            return null;
        }
        Dialog d = fragment.getDialog();
        if (!(d instanceof AlertDialog)) {
            return null;
        }
        return (AlertDialog) d;
    }

    public final void dismissDialogAndFinish() {
        SemLog.d("DC_PririDexActivity", "dismissDialogAndFinish");
        PririDexDialogFragment fragment = findDialogFragment();
        if (fragment == null) {
            fragment = this.dialogFragment;
        }
        if (fragment != null) {
            fragment._mDismissing = false;
            // dismissAllowingStateLoss also works after the state is saved. Clearing the cache
            // keeps showOrUpdateDialog from reusing this fragment.
            fragment.dismissAllowingStateLoss();
            this.dialogFragment = null;
        }
        // The activity finishes even when no dialog was found.
        finish();
    }

    public final PririDexDialogFragment findDialogFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PririDexDialogFragment");
        if (!(fragment instanceof PririDexDialogFragment)) {
            return null;
        }
        return (PririDexDialogFragment) fragment;
    }

    public final void showOrUpdateDialog(PririDexEvent event) {
        Log.d("DC_PririDexActivity", "showOrUpdateDialog:" + event);
        // When this holds, the event is parked in pendingEvent and replayed by onResumeFragments,
        // and no fragment transaction is attempted here.
        if (isDestroyed() || getSupportFragmentManager().O()) {
            this.pendingEvent = event;
            return;
        }
        this.pendingEvent = null;
        PririDexDialogFragment fragment = findDialogFragment();
        if (fragment == null) {
            Fragment cachedFragment = this.dialogFragment;
            // A cached fragment that is being removed is not reused, so a new one gets created
            // below.
            if (cachedFragment != null && !cachedFragment.isRemoving()) {
                fragment = this.dialogFragment;
            }
        }
        if (fragment == null) {
            // The event goes into the arguments under "event". The fragment is added under the
            // same tag that findDialogFragment searches for.
            PririDexDialogFragment fragment2 = new PririDexDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("event", event);
            fragment2.setArguments(bundle);
            this.dialogFragment = fragment2;
            fragment2.show(getSupportFragmentManager(), "PririDexDialogFragment");
            return;
        }
        this.dialogFragment = fragment;
        // An existing dialog takes the new event in place rather than a second dialog being
        // stacked.
        fragment.updateEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d("DC_PririDexActivity", "onCreate");
        this.activity = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setShowWhenLocked(true);
        this.controller = new PririDexController(this);
        // onDestroy unregisters the receiver.
        this.activity.registerReceiver(this.eventReceiver, new IntentFilter("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT"), Context.RECEIVER_NOT_EXPORTED);
        this.dialogFragment = findDialogFragment();
        // After recreation the restored fragment is kept and the launch intent is not read again,
        // so an old event is not applied twice.
        if (savedInstanceState != null && this.dialogFragment != null) {
            return;
        }
        PririDexEvent event = getEventFromIntent(getIntent());
        if (event.isDismissEvent()) {
            dismissDialogAndFinish();
        } else {
            showOrUpdateDialog(event);
        }
    }

    @Override
    public final void onDestroy() {
        PririDexController controller2 = this.controller;
        if (controller2 != null) {
            controller2.release();
            // Drops the controller's references to this activity after release.
            this.controller.context = null;
            this.controller.listener = null;
            this.controller = null;
        }
        MultiActionReceiver multiActionReceiver = this.eventReceiver;
        // activity is set in onCreate, so unregistering is skipped only if onCreate never got that
        // far.
        if (multiActionReceiver != null && this.activity != null) {
            this.activity.unregisterReceiver(multiActionReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns this latest intent.
        setIntent(intent);
        PririDexEvent event = getEventFromIntent(intent);
        if (event.isDismissEvent()) {
            dismissDialogAndFinish();
        } else {
            showOrUpdateDialog(event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PririDexController controller2 = this.controller;
        if (controller2 != null) {
            controller2.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PririDexController controller2 = this.controller;
        if (controller2 != null) {
            controller2.resume();
        }
    }

    @Override
    public final void onResumeFragments() {
        Log.i("DC_PririDexActivity", "onResumeFragments: ");
        super.onResumeFragments();
        PririDexEvent event = this.pendingEvent;
        if (event != null) {
            // showOrUpdateDialog clears pendingEvent when it goes ahead, or parks the event again
            // if it still cannot.
            showOrUpdateDialog(event);
        }
    }
}
