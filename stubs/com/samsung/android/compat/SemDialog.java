// Stand-in for the phone platform's Dialog.semSetAnchor: the dialog window is placed at the anchor.
package com.samsung.android.compat;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class SemDialog {
    private SemDialog() {}

    public static void semSetAnchor(Dialog dialog, int x, int y) {
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }

    public static void semSetAnchor(Dialog dialog, View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        semSetAnchor(dialog, loc[0], loc[1] + anchor.getHeight());
    }
}
