/*
 * Shows an alert inside a dialog-style activity, titled and worded from the power share
 * notification strings, with one OK button whose click goes to a ConfirmClickListener built with
 * this activity.
 */
package com.samsung.android.sm.priridex;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.util.SemLog;

public class PririDexChargingDialog extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d("PririDexChargingDialog", "onCreate()");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.power_share_notification_text_title));
        builder.setMessage(getResources().getString(R.string.power_share_notification_text));
        builder.setPositiveButton(getResources().getString(R.string.ok), new ConfirmClickListener(this));

        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
