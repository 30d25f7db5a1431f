/*
 * Shows a "storage full" dialog that lists the unnecessary data size next to the user data size
 * and offers a clean button, for callers accepted by isCallerAllowed. onCreate checks the caller,
 * reads and logs the low-space threshold from the intent, and shows a cancelable spinner.
 * postJunkDialog posts a ShowJunkDialogTask to the main looper, so showJunkDialog runs on the UI
 * thread whatever thread calls it. showJunkDialog replaces the spinner with an alert built from
 * dialog_storage_remoteview, and onDestroy dismisses whichever of the two dialogs is still
 * showing. An IllegalArgumentException while showing or dismissing a dialog ends the activity with
 * RESULT_CANCELED.
 */
package com.samsung.android.sm.storage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.SizeFormatUtil;
import com.samsung.android.sm.common.util.SystemAppUtil;
import com.samsung.android.sm.common.util.UsageAccessUtil;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.view.ThemeUtil;
import com.samsung.android.util.SemLog;

import base.device.care.common.ui.SmBaseTileActivity;

public class StorageDialogActivity extends SmBaseTileActivity {
    /**
     * Set to this activity in onCreate; showJunkDialog casts it back to Activity to check
     * isFinishing.
     */
    Context context;
    @SuppressLint("HandlerLeak")
    private Handler handler = new DialogHandler(this);
    private long threshold;
    private Dialog dialog;
    private ProgressDialog progressDialog;

    /**
     * Resolves the calling uid to a package name through PackageManager and accepts the caller
     * when PkgUid reports the system uid or SystemAppUtil recognises a platform package.
     */
    private boolean isCallerAllowed() {
        String pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        PkgUid caller = new PkgUid(pkgName, true);
        SemLog.d("StorageDialogActivity", "calling package info : "
                + caller.getUid() + ", " + caller.getPackageName() + ", " + caller.getUserId());
        return caller.getUid() == Process.SYSTEM_UID || SystemAppUtil.isPlatformPackage(caller.getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // A rejected caller finishes before any window setup or dialog creation, so onDestroy
        // finds both dialog fields null and dismisses nothing.
        if (!isCallerAllowed()) {
            SemLog.e("StorageDialogActivity", "Only Samsung pkg can call it");
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent i = getIntent();
        // A missing extra gives 0.
        threshold = i.getLongExtra("low_space_threshold", 0);
        SemLog.i("StorageDialogActivity", "threshold :" + threshold);

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.scanning_data));
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setGravity(Gravity.CENTER);

        progressDialog.setOnCancelListener(new DialogCancelListener(this));
        // If show throws IllegalArgumentException, the activity ends cancelled and the launch is
        // not logged.
        try {
            progressDialog.show();
        } catch (IllegalArgumentException e) {
            SemLog.w("StorageDialogActivity", "IllegalArgumentException", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Logged only on first creation, not when the activity is restored from saved state.
        if (savedInstanceState == null) {
            ActivityNavigationUtils.logLaunch(getApplicationContext(), "StorageDialog", getIntent(),
                    getCallingPackage());
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new main-looper Handler and queues one dialog build.
     */
    final void postJunkDialog(long junkSize) {
        Handler junkDialogHandler = new Handler(Looper.getMainLooper());
        junkDialogHandler.post(new ShowJunkDialogTask(this, junkSize));
    }

    final void showJunkDialog(long junkSize) {
        try {
            // The spinner is dismissed before the alert is built, so the two dialogs are not on
            // screen together.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            SemLog.w("StorageDialogActivity", e.getMessage());
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alertView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_storage_remoteview, null);
        builder.setView(alertView);

        TextView tCacheData = (TextView) alertView.findViewById(R.id.tv_cache_data);
        TextView tUserData = (TextView) alertView.findViewById(R.id.tv_user_data);
        Button rightButton = (Button) alertView.findViewById(R.id.btn_right);
        Button leftButton = (Button) alertView.findViewById(R.id.btn_left);

        // When ThemeUtil reports button shapes enabled, both buttons get a rectangular background
        // drawable.
        if (ThemeUtil.isButtonShapeEnabled(context)) {
            rightButton.setBackgroundResource(R.drawable.tw_btn_background_rect);
            leftButton.setBackgroundResource(R.drawable.tw_btn_background_rect);
        }

        SemLog.i("StorageDialogActivity", "junk size :" + junkSize);

        // The right (delete) button is wired to the clean action here.
        rightButton.setOnClickListener(new JunkCleanClickListener(this));

        // Both sizes are formatted by SizeFormatUtil with a string resource: the junk size passed
        // in, and the user data size taken from UsageAccessUtil.
        tCacheData.setText(SizeFormatUtil.formatSize(context, junkSize, R.string.unnecessary_data_size));
        tUserData.setText(SizeFormatUtil.formatSize(context, UsageAccessUtil.getUserDataSize(),
                R.string.normal_file_with_size));

        // The delete button label is the delete_unnecessary_data format filled with the
        // unnecessary_data string.
        rightButton.setText(String.format(context.
                getString(R.string.delete_unnecessary_data),
                context.getString(R.string.unnecessary_data)));

        // With setCancelable(true), cancelling the alert goes to DialogDismissListener with this
        // activity.
        dialog = builder.setTitle(context.getString(R.string.storage_full))
                .setOnCancelListener(new DialogDismissListener(this))
                .setCancelable(true)
                .create();

        try {
            // The alert is not shown on an activity that is already finishing; if show throws
            // IllegalArgumentException, the activity still ends cancelled.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (IllegalArgumentException e) {
            SemLog.w("StorageDialogActivity", "IllegalArgumentException", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
