package com.samsung.android.sm.battery.ui.deterioration;

import android.app.Activity;
import android.content.DialogInterface;

/** A dialog button that closes the activity it was made for (target). */
public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityFinishClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.target instanceof Activity) {
            ((Activity) this.target).finish();
        }
    }
}
