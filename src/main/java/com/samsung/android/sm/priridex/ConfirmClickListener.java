package com.samsung.android.sm.priridex;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the power share charging notice: the notice has been read, so its dialog activity
 * finishes.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ConfirmClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
