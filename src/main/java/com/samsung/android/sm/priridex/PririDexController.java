package com.samsung.android.sm.priridex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;

import com.samsung.android.hardware.SemWirelessPowerSharing;

import r8.PririDexManager;

/**
 * Reads and switches wireless power share, and while started tells {@link #listener} each change
 * the battery service announces. Its owner stops it when its screen pauses and releases it at the
 * end.
 */
public class PririDexController {
    public Context context;
    public PririDexManager.Listener listener;
    public ContentObserver observer;
    private BroadcastReceiver receiver;

    public PririDexController(Context context) {
        this.context = context;
    }

    public boolean isSharing() {
        return SemWirelessPowerSharing.isTxEnabled(context);
    }

    public void setSharing(boolean enabled) {
        SemWirelessPowerSharing.setTxEnabled(context, enabled);
    }

    public void registerListener(PririDexManager.Listener listener) {
        this.listener = listener;
        start();
    }

    public void unregisterListener() {
        stop();
        this.listener = null;
    }

    /** Starts watching the power share state; a second start keeps the first receiver. */
    public void start() {
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PririDexManager.Listener current = listener;
                if (current != null) {
                    current.onStateChanged(isSharing());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(SemWirelessPowerSharing.ACTION_ENABLED), Context.RECEIVER_EXPORTED);
    }

    public void stop() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }

    public void pause() {
        stop();
    }

    public void resume() {
        start();
    }

    public void release() {
        stop();
    }
}
