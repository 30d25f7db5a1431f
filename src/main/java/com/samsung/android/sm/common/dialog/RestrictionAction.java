package com.samsung.android.sm.common.dialog;

/** Applies a restriction; the restriction warning proceeds with it once the user confirms. */
public interface RestrictionAction extends ProceedListener {
    void apply();

    @Override
    default void onProceed() {
        apply();
    }
}
