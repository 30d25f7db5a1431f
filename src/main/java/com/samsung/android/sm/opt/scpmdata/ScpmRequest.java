package com.samsung.android.sm.opt.scpmdata;

import android.content.Context;

import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalUpdateService;

/** The policy sync request: the app's policy data (the system-abnormal list) is updated from the policy provider. */
public class ScpmRequest {
    private final Context context;

    public ScpmRequest(Context context) {
        this.context = context;
    }

    void run() {
        SysAbnormalUpdateService.startUpdate(context);
    }
}
