package com.samsung.android.sm.battery.ui.setting;

import androidx.lifecycle.Observer;

import java.util.List;

import app.data.AppItem;

/** A new sleeping apps list is marked against the stored states and shown when the list is in view mode. */
final class SleepingListObserver implements Observer<List<AppItem>> {
    private final SleepingAppsActivity activity;

    SleepingListObserver(SleepingAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<AppItem> apps) {
        activity.markItemStates(0, apps);
        if (activity.mListAdapter.getMode() == 1000) {
            activity.changeMode(1000);
        }
    }
}
