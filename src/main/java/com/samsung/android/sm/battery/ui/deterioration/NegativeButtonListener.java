package com.samsung.android.sm.battery.ui.deterioration;

import android.content.DialogInterface;

import biometric.PromptResultListener;
import biometric.PromptViewModel;

/** The credential prompt's negative button: the prompt ends as cancelled by the user (error 13). */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final PromptViewModel model;

    public NegativeButtonListener(PromptViewModel model) {
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PromptResultListener(model).onError(13, "");
    }
}
