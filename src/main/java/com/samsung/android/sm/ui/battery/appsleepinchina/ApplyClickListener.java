package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.content.DialogInterface;

/** Apply on the "on" dialog starts applying the local app sleep policy. */
final class ApplyClickListener implements DialogInterface.OnClickListener {
    private final AppSleepInChinaActivity activity;

    ApplyClickListener(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startLoadTask();
    }
}
