package com.samsung.android.sm.utils.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Places a dialog under a view of its screen (the toolbar), at its end (1) or start side. */
public final class AppUserResolver {
    private AppUserResolver() {
    }

    public static void updateDialogPosition(Dialog dialog, View anchor, int side) {
        Window window = dialog.getWindow();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | (side == 1 ? Gravity.END : Gravity.START);
        params.y = location[1] + anchor.getHeight();
        window.setAttributes(params);
    }
}
