package com.samsung.android.sm.common.utils;

import android.content.ComponentName;

import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

/**
 * Takes system keys (home 3, recents 187, ...) for a component while it must not be left, and
 * gives them back.
 */
public final class KeyEventUtils {
    private KeyEventUtils() {
    }

    /**
     * request true takes the key for the component, false gives it back. Returns whether the
     * window manager accepted; a failure is logged and reads as refused.
     */
    public static boolean requestSystemKeyEvent(int keyCode, boolean request, ComponentName componentName) {
        try {
            return SemWindowManager.getInstance().requestSystemKeyEvent(keyCode, componentName, request);
        } catch (RuntimeException e) {
            SemLog.w("KeyEventUtils", "requestSystemKeyEvent failed for " + keyCode, e);
            return false;
        }
    }
}
