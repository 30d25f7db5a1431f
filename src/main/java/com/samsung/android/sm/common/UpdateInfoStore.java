package com.samsung.android.sm.common;

import android.content.Context;

/**
 * The store's update information for the app, kept with the app's other states: the same store
 * as AppVersionPrefs, under the names the update receiver uses.
 */
public class UpdateInfoStore extends AppVersionPrefs {
    private static UpdateInfoStore instance;

    private UpdateInfoStore(Context context) {
        super(context);
    }

    public static synchronized UpdateInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateInfoStore(context);
        }
        return instance;
    }

    public void setLastUpdateCheckTime(long time) {
        setLastCheckTime(time);
    }

    public void setUpdateState(String state) {
        setCheckResult(state);
    }
}
