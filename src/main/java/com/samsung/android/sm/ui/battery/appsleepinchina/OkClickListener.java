package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.content.DialogInterface;

/** OK on the "off" dialog closes the screen. */
final class OkClickListener implements DialogInterface.OnClickListener {
    private final AppSleepInChinaActivity activity;

    OkClickListener(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
