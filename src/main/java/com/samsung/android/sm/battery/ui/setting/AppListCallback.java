package com.samsung.android.sm.battery.ui.setting;

/** What an app sleeping screen does with its list (AdaptivePowerObserver) in add (1001) and delete (1002) mode. */
public interface AppListCallback {
    /** The user confirmed the apps checked in the mode. */
    void onApply(int mode);

    /** The list left the add or delete mode. */
    void onLeave();
}
