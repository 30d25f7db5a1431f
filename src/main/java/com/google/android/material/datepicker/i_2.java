// A shrinker-merged lambda class of the program that the build placed under the Material date picker's
// short name i_2: a Runnable that, by kind, runs one delayed step on its owner. Kind 1: the next step
// of the battery issue fix screen's animation.
package com.google.android.material.datepicker;

import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;

public final class i_2 implements Runnable {
    public final int kind;
    public final long delay;
    public final Object owner;

    public i_2(int kind, long delay, Object owner) {
        this.kind = kind;
        this.delay = delay;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((BatteryIssueFixAnimActivity) owner).runFixAnimation();
        }
    }
}
