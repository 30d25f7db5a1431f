package com.samsung.android.sm.battery.ui.setting;

/** The unmonitored apps screen's list callback. */
public interface ModeObserver extends AppListCallback {
}
