package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alterel.sdk.R;

import java.util.Arrays;

public class EndDialogActivity extends com.samsung.android.sm.ui.base.BaseActivity {
    private String[] packages;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        Intent intent = getIntent();
        if (intent != null) {
            this.packages = getProblematicPackages(intent);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        alertDialogBuilder.setTitle(com.samsung.android.lool.R.string.force_stop).setMessage(com.samsung.android.lool.R.string.force_stop_dlg_text).setCancelable(false).setNegativeButton(com.samsung.android.lool.R.string.cancel, new CancelClickListener(this)).setPositiveButton(R.string.ok, new ConfirmClickListener(this));
        alertDialogBuilder.create().show();
    }

    // Force-stops the problematic packages and hands the list on to the base helper.
    final void forceStop() {
        com.samsung.android.sm.common.PackageUtils.forceStopPackages(this.context, this.packages, 0);
        com.samsung.android.sm.base.PackageListHelper.update(this.context, Arrays.asList(this.packages));
    }

    public String[] getProblematicPackages(Intent intent) {
        return intent.getStringArrayExtra("problematic_packages");
    }
}
