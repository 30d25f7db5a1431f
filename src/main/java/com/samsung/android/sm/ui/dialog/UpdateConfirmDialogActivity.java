package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.alterel.sdk.R;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.BaseActivity;

/**
 * Asks the user to update the app and, unless the security feature is removed,
 * Device Security as well.
 */

public class UpdateConfirmDialogActivity extends BaseActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        String[] args;
        String titleUpdate;
        String bodyUpdate;
        // Security is only named when the "security.remove" feature is not set
        if (!SmApplication.isPropertyEnabled("security.remove")) {
            args = new String[] {
                    context.getString(R.string.app_name),
                    context.getString(com.samsung.android.lool.R.string.title_security)
            };
        } else {
            args = new String[] {
                    context.getString(R.string.app_name)
            };
        }
        // The array length stands in for the feature check: two entries mean Security is named, so
        // the two-name title and body are used.
        if (args.length == 2) {
            titleUpdate = context.getString(com.samsung.android.lool.R.string.update_confirm_dialog_title_two, args[0], args[1]);
            bodyUpdate = context.getResources()
                    .getString(com.samsung.android.lool.R.string.update_confirm_dialog_body_two);
        } else {
            titleUpdate = context.getString(com.samsung.android.lool.R.string.update_confirm_dialog_title_one, args[0]);
            bodyUpdate = context.getResources()
                    .getString(com.samsung.android.lool.R.string.update_confirm_dialog_body_one);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick Later or
        // Update.
        builder.setTitle(titleUpdate)
                .setMessage(bodyUpdate)
                .setCancelable(false)
                .setNegativeButton(com.samsung.android.lool.R.string.update_confirm_dialog_later, new LaterButtonListener(UpdateConfirmDialogActivity.this))
                .setPositiveButton(com.samsung.android.lool.R.string.device_security_update, new UpdateButtonListener(UpdateConfirmDialogActivity.this));

        AlertDialog alert = builder.create();
        alert.show();

    }
}
