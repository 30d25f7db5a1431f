package com.samsung.android.sm.common.dialog;

/** A screen that shows one security dialog at a time; dialog is null while none is shown. */
public class SecurityDialogOwner {
    public SecurityDialogWrapper dialog;
}
