/*
 * Shows stored terms text in a cancellable dialog with just an OK button, and every way out simply
 * finishes. The "TermAndConditionCode" extra picks the text from SecuritySettings: 0, which is
 * also the default when the extra is absent, gives the McAfee terms, and 1 gives the SCloud terms.
 */
package com.samsung.android.sm.ui.security;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.security.SecuritySettings;
import com.samsung.android.sm.ui.base.BaseDialogActivity;

public class SecurityEulaMessageActivity extends BaseDialogActivity {

    AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private int termCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SecurityEulaActivity sends 0 or 1 here.
        termCode = getIntent().getIntExtra("TermAndConditionCode", 0);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(getText(R.string.security_eula_title));

        dialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        dialogBuilder.setCancelable(true);
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        //Set message
        SecuritySettings eulaManager = new SecuritySettings(this);
        // Any other code leaves a dialog with a title and no message.
        if (termCode == 0) {
            dialogBuilder.setMessage(eulaManager.getMcAfeeTerms());
        } else if (termCode == 1) {
            dialogBuilder.setMessage(eulaManager.getSCloudTerms());
        }

        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
