package com.samsung.android.sm.common;

import android.os.Message;

/**
 * Takes the messages that a handler hands on to it.
 */
public interface MessageReceiver {
    void handleMessage(Message msg);
}
