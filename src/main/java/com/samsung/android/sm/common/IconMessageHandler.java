package com.samsung.android.sm.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that hands each message to its receiver. The receiver is held weakly, so
 * once it has been collected messages are dropped.
 */
public final class IconMessageHandler extends Handler {
    private final WeakReference<MessageReceiver> receiver;

    public IconMessageHandler(MessageReceiver receiver) {
        super(Looper.getMainLooper());
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageReceiver target = receiver.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
