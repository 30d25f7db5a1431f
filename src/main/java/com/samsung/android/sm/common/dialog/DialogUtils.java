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
}
