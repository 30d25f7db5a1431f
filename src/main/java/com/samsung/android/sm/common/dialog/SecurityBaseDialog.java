package com.samsung.android.sm.common.dialog;

/** The anchored dialog base (AnchoredDialogFragment) under the name the security and battery dialogs extend. */
public abstract class SecurityBaseDialog extends AnchoredDialogFragment {
}
