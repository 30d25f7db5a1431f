package com.samsung.android.sm.battery.ui.deterioration;

import android.app.Activity;
import android.content.DialogInterface;

import chart.axis.ActionBase;

/**
 * A dialog button that closes the activity it was made for (target); for a button action as target,
 * kind 7 (the confirming button) runs the action.
 */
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
        } else if (this.target instanceof ActionBase && this.kind == 7) {
            ((ActionBase) this.target).perform();
        }
    }
}
