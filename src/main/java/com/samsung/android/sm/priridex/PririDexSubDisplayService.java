/*
 * Creates one PririDexDialog on the sub display and listens for transmit events and for the
 * timer's error event. It tracks fold state through a SemWindowManager listener. Each event stores
 * txEvent and shows the dialog only while folded. A fold change reshows the dialog for a stored
 * transmit event and otherwise hides it. Dismissing the dialog stops the service, and onDestroy
 * undoes each registration made in onCreate.
 */
package com.samsung.android.sm.priridex;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

/**
 * Shows PririDexDialog on the sub display while the device is folded, for transmit events and
 * the timer's no-device event.
 */
public class PririDexSubDisplayService extends Service {
    private Context serviceContext;
    private Handler handler;

    private PririDexDialog dialog;
    private PririDexDialog.DismissListener onDismissListener;
    /**
     * -1 means no pending event; positive values come from tx_event extras.
     */
    private int txEvent = -1;
    /**
     * Starts false, so an event that arrives before any fold callback is only stored, not shown.
     */
    private boolean isFolded = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SemLog.d(PririDexSubDisplayService.class.getSimpleName(), "onCreate");

        serviceContext = this;
        Display display = PririDexUtils.getSubDisplay(this);
        dialog = new PririDexDialog(serviceContext, display);
        // Lets showing the dialog turn the sub screen on.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // new Handler() binds to the looper of the thread running onCreate, the main thread, so
        // fold callbacks run there like the receivers and txEvent and isFolded need no lock.
        handler = new Handler();

        serviceContext.registerReceiver(mTxEventReceiver, new IntentFilter("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_TX_EVENT"));
        serviceContext.registerReceiver(mTimerEventReceiver, new IntentFilter("com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_EVENT"));

        PririDexUtils.registerFoldStateListener(foldStateListener, handler);

        onDismissListener = new PririDexDialog.DismissListener() {
            @Override
            public void onDismiss() {
                Log.d("PririDexSubDisplayService", "onDismissListener() - stopSelf");
                // Stopping the service leads to onDestroy, which unregisters the receivers and the
                // fold listener.
                stopSelf();
            }
        };
        dialog.setDismissListener(onDismissListener);
    }

    @Override
    public void onDestroy() {
        SemLog.d(PririDexSubDisplayService.class.getSimpleName(), "onDestroy");
        PririDexUtils.unregisterFoldStateListener(foldStateListener);
        serviceContext.unregisterReceiver(mTxEventReceiver);
        serviceContext.unregisterReceiver(mTimerEventReceiver);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    private void dismissView2() {
        Log.i("PririDexSubDisplayService", "dismissView(), isShowing() : " + dialog.isShowing());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void updateView2() {
        Log.i("PririDexSubDisplayService", "updateView(), mTxEvent : " + txEvent + ", mIsFolded : " + isFolded);
        // While unfolded the event stays in txEvent, so a later fold can show it.
        if (isFolded) {
            dialog.setTxEvent(txEvent);
            dialog.show();
        }
    }

    private BroadcastReceiver mTxEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_TX_EVENT".equals(action)) {
                int event = intent.getIntExtra("tx_event", -1);
                SemLog.d(PririDexSubDisplayService.class.getSimpleName(), "mTxEventReceiver event:" + event);
                // Zero or negative events, including -1 for a missing extra, clear the stored
                // event so a later fold does not show a stale dialog.
                if (event > 0) {
                    txEvent = event;
                    updateView2();
                } else {
                    txEvent = -1;
                }
            }
        }
    };

    private BroadcastReceiver mTimerEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_EVENT".equals(action)) {
                int event = intent.getIntExtra("tx_event", -1);
                // Only 262144 is accepted here, the value PririDexTimerService sends when its
                // countdown ends.
                if (event == 262144) {
                    Log.d("PririDexSubDisplayService", "mTimerEventReceiver event : NO_DEVICE");
                    txEvent = 262144;
                    updateView2();
                }
            }
        }
    };

    private SemWindowManager.FoldStateListener foldStateListener = new SemWindowManager.FoldStateListener() {
        @Override
        public void onFoldStateChanged(boolean folded) {
            isFolded = folded;
            Log.i("PririDexSubDisplayService", "onFoldStateChanged isFolded = " + folded + ", mTxEvent : " + txEvent);
            // A stored 262144 is not reshown on fold; that dialog appears only when its broadcast
            // arrives. Unfolding, or having no event, hides the dialog.
            if (isFolded && txEvent != -1 && txEvent != 262144) {
                updateView2();
            } else {
                dismissView2();
            }
        }

        @Override
        public void onTableModeChanged(boolean tableMode) {
            // Table mode changes are only logged.
            SemLog.i("PririDexSubDisplayService", "onTableModeChanged isTableMode = " + tableMode);
        }
    };
}
