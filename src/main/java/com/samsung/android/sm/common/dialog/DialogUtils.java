package com.samsung.android.sm.common.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/** Shows the deep sleep confirmation; a confirmation reaches the listener. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void show(Context context, FragmentManager manager, ConfirmListener listener) {
        DeepSleepConfirmDialog.show(context, manager, listener);
    }

    /** Runs the restriction check, which applies the restriction at once or shows its warning first. */
    public static void showDialog(Context context, FragmentManager manager, RestrictionCheck check) {
        check.check();
    }
}
