package com.samsung.android.sm.common;

import android.content.Context;

import app.util.ShortcutHelper;

/** Brings the app's localized content in line with the current locale: its shortcuts are built again. */
public class LocaleRefresher {
    public void refresh(Context context) {
        new ShortcutHelper().refreshShortcuts(context);
    }
}
