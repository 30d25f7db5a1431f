package com.samsung.android.sm.priridex;

/** Result of a power share request from the assistant: null when it went through, else the message to show. */
public interface ResultCallback {
    void onResult(String message);
}
