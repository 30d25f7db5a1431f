package com.samsung.android.sm.security.ui;

/** Kind 0: shows the security progress screen's current percent in its header again. */
public final class TypeParams implements Runnable {
    public final int kind;
    public final SecurityBaseActivity activity;

    public TypeParams(int kind, SecurityBaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateHeaderItem(activity.currentMode);
    }
}
