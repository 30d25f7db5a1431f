package com.samsung.android.sm.smartmanageredge;

import android.content.Context;

/** The edge panel's tip for apps that act abnormally (type 1004). */
public class AbnormalAppDialog extends EdgeTipDialog {
    public AbnormalAppDialog(Context context) {
        super(context, 1004);
    }
}
