package com.samsung.android.sm.battery.ui.mode;

/** Told when the mode dialog opened from the quick-settings tile is gone. */
public interface TileModeListener {
    void onHide2();
}
