package com.samsung.android.sm.opt.storage.sdk;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.opt.storage.JunkSdkUpdateService;

/**
 * Last step of the junk SDK set-up: the SDK does not update its junk data by itself (auto update
 * off), so the background update is asked for; JunkSdkUpdateService runs it only when it is due.
 */
public final class JunkSdkInit {
    private JunkSdkInit() {
    }

    public static void init(Context context) {
        context.startService(new Intent(context, JunkSdkUpdateService.class).setAction("update_background"));
    }
}
