package com.samsung.android.sm.common.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * The deep sleep confirmation for apps with restrictions, built from their restriction flags
 * (the "reason" argument, read as DeepSleepConfirmDialog reads it).
 */
public class RestrictionDialog extends DeepSleepConfirmDialog {

    public static RestrictionDialog newInstance(long flags) {
        RestrictionDialog dialog = new RestrictionDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("reason", flags);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static RestrictionDialog create(long flags) {
        return newInstance(flags);
    }

    public final void show(FragmentManager manager) {
        showDialog(manager);
    }
}
