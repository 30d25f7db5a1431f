package com.samsung.android.sm.opt.performance;

/** Told by {@link OptMonitor} when the performance mode setting changes. */
public interface PerformanceModeCallback {
    void onPerformanceModeChanged(int mode);

    /** The mode went back to off; by default told as a change to mode 0. */
    default void onPerformanceModeDisabled() {
        onPerformanceModeChanged(0);
    }

    default void onCompleted() {
    }
}
