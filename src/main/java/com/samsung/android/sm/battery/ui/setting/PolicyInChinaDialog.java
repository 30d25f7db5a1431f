/*
 * Shows a blurred, non-cancelable dialog about the China restriction policy inside a dialog-style
 * activity. The boolean extra extra_key_is_local_sepcific_dialog picks the apply variant, which
 * has apply and cancel buttons, or the off variant, which has an OK button and replaced
 * description text. Key presses go to PolicyInChinaKeyListener, and positive taps go to
 * PolicyInChinaClickListener, which receives the dialog and the chosen variant. Cancel taps go to
 * ActivityFinishClickListener.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import policy.PolicyInChinaHolder;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.deterioration.ActivityFinishClickListener;

import app.battery2.PolicyInChinaActionHandler;

import app.scroll.AnchoredDialogActivity;

import app.battery.ui.PolicyInChinaKeyListener;
import app.battery.ui.PolicyInChinaClickListener;

public class PolicyInChinaDialog extends AnchoredDialogActivity {
    public PolicyInChinaDialog activity;

    public PolicyInChinaHolder bridgeHolder;
    public final PolicyInChinaActionHandler actionHandler = new PolicyInChinaActionHandler(25, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        // A missing extra counts as false, which gives the off variant.
        boolean applyChinaRestrictionPolicy = getIntent().getBooleanExtra("extra_key_is_local_sepcific_dialog", false);
        Log.i("PolicyInChinaDialog", "apply china restriction policy : " + applyChinaRestrictionPolicy);
        String title;
        String buttonText;
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.battery_policy_in_china_info_dialog, null);
        if (applyChinaRestrictionPolicy) {
            title = getString(R.string.policy_in_china_on_dialog_title);
            buttonText = getString(R.string.policy_in_china_on_dialog_apply);
        } else {
            title = getString(R.string.policy_in_china_off_dialog_title);
            buttonText = getString(R.string.ok);
            // Only the off variant replaces the description text; the apply variant keeps the text
            // the layout defines.
            final TextView content = customView.findViewById(R.id.dialog_description);
            content.setText(R.string.policy_in_china_off_dialog_content);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                .setTitle(title)
                .setView(customView)
                .setPositiveButton(buttonText, null)
                .setCancelable(false);
        if (applyChinaRestrictionPolicy) {
            // Only the apply variant has a cancel button; the off variant offers the positive
            // button alone.
            builder.setNegativeButton(R.string.cancel, new ActivityFinishClickListener(10, this));
        }
        final AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        // Together with setCancelable(false), neither back nor a touch outside closes the dialog,
        // so it ends through its buttons or the key listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new PolicyInChinaKeyListener(this));
        dialog.show();
        // getButton returns the button only after the dialog is shown, so this must follow show().
        // A listener set on the button itself also replaces the builder's automatic dismiss, so
        // the dialog stays open unless PolicyInChinaClickListener closes it.
        final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new PolicyInChinaClickListener(this, dialog, applyChinaRestrictionPolicy));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }
}
