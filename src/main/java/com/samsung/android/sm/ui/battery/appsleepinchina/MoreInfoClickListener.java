package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.view.View;

/** The info button of the "on" dialog opens the more-info dialog. */
final class MoreInfoClickListener implements View.OnClickListener {
    private final AppSleepInChinaActivity activity;

    MoreInfoClickListener(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreInfoDialog();
    }
}
