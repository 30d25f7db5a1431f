package com.samsung.android.sm.common.progress;

/**
 * Told of the animated bar's state codes and of its progress as it fills.
 */
public interface ProgressBarListener {
    void onStateChanged(int state);

    void onProgressChanged(int progress);
}
