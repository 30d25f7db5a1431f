package com.samsung.android.sm.engine.battery.policy;

import com.samsung.android.sm.core.data.AppData;

import java.util.List;

/** Which high-CPU apps are new within the last day, and the apps recorded so far. */
public interface AppKillFilter {

    /** Drops the records older than one day. */
    void load();

    /** 0 for an app not recorded within the last day, else the number of its records. */
    int filter(AppData appData);

    void record(AppData appData);

    /** The recorded apps, highest CPU use first. */
    List<AppData> getAppList();
}
