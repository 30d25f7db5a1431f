package com.samsung.android.sm.smartmanageredge;

import android.app.AlertDialog;
import android.content.Context;

import com.samsung.android.lool.R;

/**
 * Shown from the edge panel for an issue that is fixed by hand: type 1004 apps that act abnormally,
 * 1005 apps that crashed, any other type malware.
 */
public class EdgeTipDialog extends AlertDialog {
    public final int type;

    public EdgeTipDialog(Context context, int type) {
        super(context);
        this.type = type;
        int title;
        if (type == 1004) {
            title = R.string.care_report_optimize_abnormal_operation_app;
        } else if (type == 1005) {
            title = R.string.crash_app_noti_title;
        } else {
            title = R.string.security_eula_malware_title;
        }
        setTitle(title);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
