/*
 * Asks to uninstall the packages named in the launching intent and closes once each started
 * uninstall has reported back. Confirming calls uninstallPackages, which resets the counters and
 * starts CommonUtils.uninstallPackage for each package with the shared handler. It then calls
 * AppController.clearPackages. The handler counts messages on the main looper and finishes when
 * the count reaches the number started. count, pendingCount and uninstalling are shared by the
 * activity, its handler and its listeners.
 */
package com.samsung.android.sm.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.util.SemLog;

public class UninstallDialogActivity extends BaseDialogActivity {
    Context context;
    @SuppressLint("HandlerLeak")
    private Handler handler = new UninstallActivityHandler(this);
    int pendingCount;
    int count;
    boolean uninstalling;
    private String[] packages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // Stays null without an intent, and the dialog then shows no message.
        String body = null;
        Intent intent = getIntent();
        if (null != intent) {
            body = intent.getStringExtra("uninstall_dialog_msg");
            packages = getProblematicPackages(intent);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The dialog cannot be cancelled, so back and outside touches leave it open and only the
        // two buttons act.
        builder.setTitle(R.string.app_uninstall_title)
               .setMessage(body)
               .setCancelable(false)
               .setNegativeButton(R.string.cancel,
                       new CportUninstallCancelListener(this))
               .setPositiveButton(R.string.app_uninstall, new CportUninstallConfirmListener(this));

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    public void uninstallPackages() {
        // The counters reset on every call, so a second confirm starts a fresh count.
        pendingCount = 0;
        count = 0;
        uninstalling = false;

        // A null or empty array only logs an error; no uninstall starts and no handler message
        // follows.
        if (null != packages && packages.length > 0) {
            for (String pkg : packages) {
                // count matches the number of uninstalls started; for example three packages set
                // count to 3, and the third handler message finishes the screen.
                count++;
                CommonUtils.uninstallPackage(context, handler, pkg, pkg);
            }
            AppController.clearPackages(context, packages);
        } else {
            SemLog.secE("UninstallDialogActivity",
                    "No packages to Uninstall");
        }
    }

    public String[] getProblematicPackages(Intent intent) {
        String[] packages = intent.getStringArrayExtra("problematic_packages");
        return packages;
    }

    /** Each finished uninstall counts down; the screen closes when the last one is done. */
    static final class UninstallActivityHandler extends Handler {
        private final UninstallDialogActivity activity;

        UninstallActivityHandler(UninstallDialogActivity activity) {
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Each message counts as one finished uninstall whatever it holds; finishing on >=
            // also covers any extra messages.
            activity.pendingCount++;
            if (activity.pendingCount >= activity.count) {
                activity.uninstalling = false;
                activity.finish();
            }
        }
    }

    static final class CportUninstallCancelListener implements android.content.DialogInterface.OnClickListener {
        private final UninstallDialogActivity activity;

        CportUninstallCancelListener(UninstallDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    static final class CportUninstallConfirmListener implements android.content.DialogInterface.OnClickListener {
        private final UninstallDialogActivity activity;

        CportUninstallConfirmListener(UninstallDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // uninstalling is set after the call returns, since uninstallPackages resets it to
            // false at its start.
            activity.uninstallPackages();
            activity.uninstalling = true;
        }
    }
}
