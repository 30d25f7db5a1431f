package com.samsung.android.sm.common.progress;

/**
 * Told when a progress bar's animation moves to another state (the bar's own state codes).
 */
public interface ProgressAnimListener {
    void onAnimStateChanged(int state);
}
