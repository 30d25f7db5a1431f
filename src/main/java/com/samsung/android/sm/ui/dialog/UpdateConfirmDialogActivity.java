/*
 * Shows a dialog that cannot be cancelled and asks the user to update this app, plus Device
 * Security unless the "security.remove" property is enabled. The title and body change with how
 * many names are shown. Later only closes the activity. Update starts StubVersionCheckService with
 * the list of packages to update, then closes the activity. Both button listeners hold the
 * activity so they can finish it.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alterel.sdk.R;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.base.PackageNames;
import com.samsung.android.sm.service.appupdate.StubVersionCheckService;

import java.util.ArrayList;

/**
 * Asks the user to update the app and, unless the security feature is removed,
 * Device Security as well.
 */

public class UpdateConfirmDialogActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used as the Context for string lookups and the dialog
     * builder.
     */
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
        // The array length stands for the property check. With security shown, args holds the app
        // name and the security title and fills the two-name title; otherwise the one-name title
        // gets only args[0].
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
        // setCancelable(false) blocks dismissal by back or an outside touch. The activity then
        // closes only through one of the two buttons, and each of them calls finish.
        builder.setTitle(titleUpdate)
                .setMessage(bodyUpdate)
                .setCancelable(false)
                .setNegativeButton(com.samsung.android.lool.R.string.update_confirm_dialog_later, new LaterButtonListener(UpdateConfirmDialogActivity.this))
                .setPositiveButton(com.samsung.android.lool.R.string.device_security_update, new UpdateButtonListener(UpdateConfirmDialogActivity.this));

        AlertDialog alert = builder.create();
        alert.show();

    }

    /** Later closes the dialog without updating. */
    static final class LaterButtonListener implements DialogInterface.OnClickListener {
        /**
         * Strong reference to the activity, kept only so onClick can finish it.
         */
        private final UpdateConfirmDialogActivity activity;

        LaterButtonListener(UpdateConfirmDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the activity and starts no update.
            activity.finish();
        }
    }

    /** Update opens the store for the packages the title names, through the version check service. */
    static final class UpdateButtonListener implements DialogInterface.OnClickListener {
        private final UpdateConfirmDialogActivity activity;

        UpdateButtonListener(UpdateConfirmDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The main package always goes on the list. The security package is added under the
            // same property test that chose the title, read again when the button is clicked.
            ArrayList<String> packages = new ArrayList<>();
            packages.add(PackageNames.mainPackage);
            if (!SmApplication.isPropertyEnabled("security.remove")) {
                packages.add("com.samsung.android.sm.devicesecurity");
            }
            // The service gets the request action and the package list as extra
            // "extra_updatable_pkgs". It is started before finish, while the activity is still
            // alive.
            Intent intent = new Intent(activity, StubVersionCheckService.class);
            intent.setAction("com.samsung.android.sm.update.ACTION_REQ_LINK_GALAXY_APPS");
            intent.putStringArrayListExtra("extra_updatable_pkgs", packages);
            activity.startService(intent);
            activity.finish();
        }
    }
}
