package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.content.DialogInterface;

/** Cancel on the "on" dialog: the user turned the local policy down ("-2", asked no more). */
final class CancelClickListener implements DialogInterface.OnClickListener {
    private final AppSleepInChinaActivity activity;

    CancelClickListener(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AppSleepInChinaManager().setOtherCountryValue(activity, "-2");
        activity.finish();
    }
}
