package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key does not close the "on" dialog; only its buttons do. */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener(AppSleepInChinaActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
