package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.os.Handler;
import android.os.Message;

/** Message 0, two seconds after apply: the screen closes even if the policy is still being applied. */
final class LoadTimeoutCallback implements Handler.Callback {
    private final AppSleepInChinaActivity activity;

    LoadTimeoutCallback(AppSleepInChinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            activity.finish();
        }
        return true;
    }
}
