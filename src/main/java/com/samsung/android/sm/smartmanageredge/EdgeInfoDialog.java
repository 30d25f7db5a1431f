package com.samsung.android.sm.smartmanageredge;

import android.app.AlertDialog;
import android.content.Context;

import com.samsung.android.lool.R;

/** Shown from the edge panel when malware was found. */
public class EdgeInfoDialog extends AlertDialog {
    public EdgeInfoDialog(Context context) {
        super(context);
        setTitle(R.string.security_eula_malware_title);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
