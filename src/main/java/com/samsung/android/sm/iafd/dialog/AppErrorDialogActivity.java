/*
 * Shows one of four dialogs, chosen by the "dialogType" extra, and keeps the activity open only
 * while that dialog is up. onCreate and onNewIntent both go through showDialog, which builds the
 * dialog, stores it in the dialog field, and finishes the activity when nothing could be built.
 * When a dialog is shown, it also posts a delayed task to the main-thread handler and registers a
 * receiver for the system's close-dialogs broadcast. onDismiss, dismissDialog and onDestroy cancel
 * that delayed task, and onDestroy also unregisters the receiver. The handler must be set in
 * onCreate before any of these run.
 */
package com.samsung.android.sm.iafd.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.selectlist.TaskRunner;

import com.samsung.android.sm.battery.ui.deterioration.ActivityFinishClickListener;
import com.samsung.android.sm.common.dialog.MultiActionReceiver;
import com.samsung.android.sm.iafd.wrapper.PackageManagerWrapper;

import log.util.LogUtils;

import res.StringResources;

import app.errordialog.AppErrorDialog;
import app.errordialog.ErrorDialogAction;
import app.errordialog.UninstallWebViewAction;

public class AppErrorDialogActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {
    /** Read by callers that make sure the class is loaded before they use the activity. */
    public static int flag;

    public static final int DIALOG_TYPE_NONE = 0;
    public AlertDialog dialog = null;
    public final TaskRunner dismissRunnable = new TaskRunner(16, this);
    /**
     * Created in onCreate; dismissDialog and onDismiss use it without a null check.
     */
    public Handler handler = null;
    public final MultiActionReceiver closeDialogReceiver = new MultiActionReceiver(9, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.handler = new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        if (intent == null) {
            // With no dialog built yet this only cancels the delayed task, then the activity
            // closes.
            dismissDialog();
            finish();
            return;
        }
        showDialog(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old dialog and its pending task are cleared before the new intent replaces the
        // dialog field.
        dismissDialog();
        setIntent(intent);
        showDialog(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Caught because the receiver is registered only when a dialog was shown, and
            // unregistering one that was never registered throws IllegalArgumentException.
            getApplicationContext().unregisterReceiver(this.closeDialogReceiver);
        } catch (Exception e) {
            Log.e("Dc.AppErrorDialogActivity", "onDestroy ", e);
        }
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacks(this.dismissRunnable);
        }
        this.dialog = null;
    }

    public final void showDialog(Intent intent) {
        AlertDialog alertDialog;
        // Types 1 to 4 build a dialog. A missing extra (-1) or any other value leaves the dialog
        // null, so the activity finishes.
        int dialogType = intent.getIntExtra("dialogType", -1);
        if (dialogType == 1) {
            UninstallWebViewAction uninstallDialogListener = new UninstallWebViewAction(6, this);
            // Here the user id defaults to the current user, while type 2 and prepareTitle default
            // to 0.
            uninstallDialogListener.userId = intent.getIntExtra("userId", LogUtils.getCurrentUserId());
            String appLabel = prepareTitle("pkgName", intent);
            // prepareTitle falls back to the raw package name, so the label is empty only when the
            // pkgName extra is missing or empty.
            if (TextUtils.isEmpty(appLabel)) {
                alertDialog = null;
            } else {
                // The app label fills both format arguments of the description message.
                alertDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert).setTitle(StringResources.uninstall_web_view_updates_q).setMessage(getString(StringResources.web_view_cause_ps_app_crash_description, appLabel, appLabel)).setPositiveButton(StringResources.uninstall, (DialogInterface.OnClickListener) new ActivityFinishClickListener(7, uninstallDialogListener)).setNegativeButton(StringResources.dlg_cancel, (DialogInterface.OnClickListener) new ActivityFinishClickListener(6, uninstallDialogListener)).create();
            }
        } else if (dialogType == 2) {
            AppErrorDialog launchAppDialog = new AppErrorDialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            launchAppDialog.packageName = intent.getStringExtra("pkgName");
            // A missing package name gives no dialog; otherwise the launch intent is resolved for
            // the given user id.
            if (!TextUtils.isEmpty(launchAppDialog.packageName)) {
                launchAppDialog.userId = intent.getIntExtra("userId", 0);
                launchAppDialog.versionCode = intent.getLongExtra("versionCode", 0L);
                launchAppDialog.intent = PackageManagerWrapper.getLaunchIntentForPackageAsUser(launchAppDialog.getContext(), launchAppDialog.packageName, launchAppDialog.userId);
                alertDialog = launchAppDialog;
            } else {
                alertDialog = null;
            }
        } else if (dialogType == 3) {
            ErrorDialogAction dialogActionListener = new ErrorDialogAction(this, 1);
            String appLabel = prepareTitle("pkgName", intent);
            if (TextUtils.isEmpty(appLabel)) {
                alertDialog = null;
            } else {
                // The label fills the title and the message's first argument, and the message's
                // other two arguments are passed as empty strings.
                alertDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert).setTitle(getString(StringResources.title_sth_wrong_with_ps_app, appLabel)).setMessage(getString(StringResources.message_ps_app_closed_try_update_after_developer_provider_a_fix, appLabel, "", "")).setPositiveButton(StringResources.button_text_got_it, (DialogInterface.OnClickListener) new ActivityFinishClickListener(7, dialogActionListener)).create();
            }
        } else if (dialogType != 4) {
            alertDialog = null;
        } else {
            ErrorDialogAction manageStorageListener = new ErrorDialogAction(this, 0);
            // The message text depends on LogUtils.isTablet(); this type needs no extras.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert).setTitle(StringResources.enospc_dialog_title).setMessage(LogUtils.isTablet() ? StringResources.enospc_dialog_message_tablet : StringResources.enospc_dialog_message).setPositiveButton(StringResources.sb_bottom_button_manage_storage, (DialogInterface.OnClickListener) new ActivityFinishClickListener(7, manageStorageListener));
            alertDialog = builder.create();
        }
        // Stored before the null check so that onDismiss can compare any later dismissal against
        // the current dialog.
        this.dialog = alertDialog;
        if (alertDialog == null) {
            finish();
            return;
        }
        alertDialog.setOnDismissListener(this);
        this.dialog.show();
        // 300000 ms is five minutes after the dialog appears.
        this.handler.postDelayed(this.dismissRunnable, 300000L);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Registration uses the application context, so
        // onDestroy must unregister it explicitly.
        getApplicationContext().registerReceiver(this.closeDialogReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public final void dismissDialog() {
        // Errors from dismissing are logged and swallowed so that the delayed task below is still
        // cancelled.
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("Dc.AppErrorDialogActivity", "dismissDialog", e);
        }
        this.handler.removeCallbacks(this.dismissRunnable);
    }

    /**
     * The activity exists only to show its dialog: once the dialog it shows now is gone, it
     * finishes. A dialog replaced by a newer intent's dialog leaves it open.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface == this.dialog) {
            this.handler.removeCallbacks(this.dismissRunnable);
            finish();
        }
    }

    /**
     * Reads the package name from the given extra and the user from "userId", defaulting to 0.
     */
    private String prepareTitle(String key, Intent intent) {
        String packageName = intent.getStringExtra(key);
        int userId = intent.getIntExtra("userId", 0);
        // When no package info is found, the raw package name
        // is returned, which may be null.
        PackageInfo packageInfoAsUser = PackageManagerWrapper.getPackageInfoAsUser(this, packageName, PackageManager.GET_META_DATA, userId);
        if (packageInfoAsUser != null) {
            // On a hit the app label is loaded through this activity's package manager.
            return packageInfoAsUser.applicationInfo.loadLabel(getPackageManager()).toString();
        }
        return packageName;
    }
}
