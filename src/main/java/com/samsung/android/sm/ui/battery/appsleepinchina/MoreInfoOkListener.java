package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.content.DialogInterface;

/** OK on the more-info dialog closes it and leaves the "on" dialog showing. */
final class MoreInfoOkListener implements DialogInterface.OnClickListener {
    private final AppSleepInChinaActivity activity;

    MoreInfoOkListener(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
