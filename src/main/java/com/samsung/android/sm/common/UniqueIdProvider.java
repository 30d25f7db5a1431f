package com.samsung.android.sm.common;

import android.content.Context;
import android.provider.Settings;

/** The device's unique id for this app: the secure setting android_id. */
public class UniqueIdProvider {
    private final Context context;

    public UniqueIdProvider(Context context) {
        this.context = context;
    }

    public String getId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
