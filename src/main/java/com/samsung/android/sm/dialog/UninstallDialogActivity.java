/*
 * Asks the user to confirm uninstalling the packages named in the launching intent and, on
 * confirm, sends one uninstall request per package. onCreate reads the message and the package
 * array from the intent. It then shows a dialog that cannot be cancelled, whose cancel and confirm
 * buttons go to listeners built with this activity; startUninstall is public so they can call it.
 * Every uninstall request receives the same handler, which is also built with this activity.
 */
package com.samsung.android.sm.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;
import base.device.care.common.ui.SmBaseTileActivity;

public class UninstallDialogActivity extends SmBaseTileActivity {
    Context context;
    boolean uninstalling;
    int finishedCount;
    int packageCount;
    @SuppressLint("HandlerLeak")
    private Handler handler = new UninstallHandler(this);
    private String[] problematicPackages;

    /**
     * Resets the three counters on every call before the empty check, so a call with no packages
     * still leaves them at zero and false.
     */
    public void startUninstall() {
        this.finishedCount = 0;
        this.packageCount = 0;
        this.uninstalling = false;
        // A null or empty array only logs. With packages {a, b, c}, packageCount ends at 3 and
        // three requests go out, each passing the package name as both string arguments.
        if (this.problematicPackages == null || this.problematicPackages.length <= 0) {
            SemLog.e("UninstallDialogActivity", "No packages to Uninstall");
            return;
        }

        for (String pkg : problematicPackages) {
            packageCount++;
            ActivityNavigationUtils.uninstallPackage(context, this.handler, pkg, pkg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Intent intent = getIntent();
        String msg = null;
        // Without an intent, msg and the package array stay null, and the dialog shows with no
        // message text.
        if (intent != null) {
            msg = intent.getStringExtra("uninstall_dialog_msg");
            problematicPackages = getProblematicPackages(intent);
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle(R.string.app_uninstall_title)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, new UninstallCancelListener(this))
                .setPositiveButton(R.string.app_uninstall, new UninstallConfirmListener(this));
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }

    public String[] getProblematicPackages(Intent intent) {
        // Returns null when the extra is absent, which startUninstall treats like an empty list.
        return intent.getStringArrayExtra("problematic_packages");
    }
}
