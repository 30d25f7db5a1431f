package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.sm.common.LocaleRefresher;

/** The work done when the device leaves the desktop mode: the app's texts follow the locale again. */
public class KnoxDesktopHandler {
    public void handleExit(Context context) {
        new LocaleRefresher().refresh(context);
    }
}
