package com.samsung.android.sm.common.util;

import android.content.Context;

import app.util.DesktopModeUtils;

/** Whether the phone runs in desktop (DeX) mode. */
public final class DexModeUtil {
    private DexModeUtil() {
    }

    public static boolean isDexMode(Context context) {
        return DesktopModeUtils.isDesktopModeEnabled(context);
    }
}
