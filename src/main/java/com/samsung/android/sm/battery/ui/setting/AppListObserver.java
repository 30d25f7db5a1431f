package com.samsung.android.sm.battery.ui.setting;

import androidx.lifecycle.Observer;

import java.util.List;

import app.data.AppItem;

/** A new unmonitored apps list is marked against the stored states and shown when the list is in view mode. */
final class AppListObserver implements Observer<List<AppItem>> {
    private final UnmonitoredAppsActivity activity;

    AppListObserver(UnmonitoredAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<AppItem> apps) {
        activity.updateCheckedState(2, apps);
        if (activity.adaptivePowerObserver.getMode() == 1000) {
            activity.switchMode(1000);
        }
    }
}
