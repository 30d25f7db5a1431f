package com.samsung.android.sm.common.dialog;

/** Decides whether a restriction needs the user's confirmation first, and shows the warning when it does. */
public interface RestrictionCheck {
    void check();
}
