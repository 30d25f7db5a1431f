/*
 * Shows a low-storage dialog over a full-screen window with no title. onCreate reads the
 * "low_space_threshold" extra, shows a cancellable scanning spinner and starts a thread running
 * ScanRunnable. ScanRunnable queries the current user's cache bytes on the default volume and
 * posts the size to the main looper through postCleanupDialog and ResultRunnable.
 * showCleanupDialog then dismisses the spinner and builds the dialog. Above the threshold, the
 * delete button opens storage optimisation; otherwise it is hidden and the left button becomes
 * "Storage". The listeners set RESULT_OK only for delete and RESULT_CANCELED for the other exits,
 * then finish.
 */
package com.samsung.android.sm.ui.storage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.util.SemLog;

public class StorageDialogActivity extends BaseDialogActivity {

    /**
     * This activity itself, set in onCreate. It is used to build the dialogs and inflate views,
     * and showCleanupDialog casts it back to Activity to check isFinishing.
     */
    Context context;
    private ProgressDialog progressDialog;
    /**
     * The cleanup dialog. It is package-private so the click listeners can dismiss it, and
     * onDestroy dismisses it if it is still showing.
     */
    Dialog dialog;
    /**
     * Compared directly with the byte count from the scan: the delete button appears only when the
     * cache is strictly larger.
     */
    private long threshold;

    /**
     * Shows the cleanup dialog for a message whose object is a Long; the scan result itself
     * arrives through postCleanupDialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DialogHandler(this);

   /**
    * Must run on the main thread because it touches views. If dismissing the spinner throws
    * IllegalArgumentException, the activity ends with RESULT_CANCELED before any dialog is built.
    */
   final void showCleanupDialog(long unnecessaryDataSize) {

        try {
            // dismiss scanning dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            SemLog.secW("StorageDialogActivity", "IllegalArgumentException", e);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Create custom dialog object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflate Layout which will be shown in dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_storage_remoteview, null);

        // Set view of dialog
        builder.setView(view);

        // Get id of each component
        TextView cacheData = (TextView) view.findViewById(R.id.tv_cache_data);
        TextView userData = (TextView) view.findViewById(R.id.tv_user_data);
        Button btnDelete = (Button) view.findViewById(R.id.btn_right);
        Button btnCancel = (Button) view.findViewById(R.id.btn_left);

        if (CommonUtils.isButtonBackgroundEnabled(context)) {
            btnDelete.setBackgroundResource(R.drawable.tw_btn_background_rect);
            btnCancel.setBackgroundResource(R.drawable.tw_btn_background_rect);
        }

        LinearLayout cacheDataLayout = (LinearLayout) view.findViewById(R.id.cache_data);
        LinearLayout systemAndUsedLayout = (LinearLayout) view.findViewById(R.id.system_and_used);

        SemLog.secI("StorageDialogActivity", "junk size :" + unnecessaryDataSize);


        // Example: with a threshold of 500000000, a cache of 600000000 bytes enables delete, while
        // 400000000, or exactly 500000000, takes the else branch.
        if (unnecessaryDataSize > threshold) {
            btnDelete.setOnClickListener(new DeleteClickListener(this));
        } else {
            // With too little to delete, the cancel button is pinned to the top and relabelled.
            // The cache row is hidden and the system-and-used row is shown instead.
            btnDelete.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            btnCancel.setLayoutParams(relativeLayout);
            // CancelClickListener compares the button label against this string to decide whether
            // to open storage optimisation.
            btnCancel.setText(context.getString(R.string.storage));
            cacheDataLayout.setVisibility(View.GONE);
            systemAndUsedLayout.setVisibility(View.VISIBLE);
        }

        btnCancel.setOnClickListener(new CancelClickListener(this));

        // Both size rows are filled in even when the cache row has been hidden above.
        cacheData.setText(CommonUtils.formatSize(context, unnecessaryDataSize, R.string.unnecessary_data_size));
        userData.setText(CommonUtils.formatSize(context, CommonUtils.getUserFileSize(context), R.string.normal_file_with_size));
        btnDelete.setText(String.format(context.getString(R.string.delete_unnecessary_data), context.getString(R.string.unnecessary_data)));

        // Set title of dialog
        builder.setTitle(context.getString(R.string.storage_full));
        // Cancelling with back or an outside touch finishes with RESULT_CANCELED.
        builder.setOnCancelListener(new DialogCancelListener(this));
        builder.setCancelable(true);


        dialog = builder.create();
        try {
            // The show is skipped when the activity is already finishing, for example after the
            // spinner was cancelled while the scan ran.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (IllegalArgumentException e) {
            SemLog.secW("StorageDialogActivity", "IllegalArgumentException", e);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The title feature is requested before any content is set, which the window requires.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A missing extra gives 0, so any nonzero cache enables delete.
        threshold = getIntent().getLongExtra("low_space_threshold", 0);
        SemLog.secI("StorageDialogActivity", "threshold :" + threshold);

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.scanning_data));
        progressDialog.setCancelable(true);
        // Cancelling the spinner finishes the activity with RESULT_CANCELED.
        progressDialog.setOnCancelListener(new ScanCancelListener(this));
        try {
            progressDialog.show();
        } catch (IllegalArgumentException e) {
            SemLog.secW("StorageDialogActivity", "IllegalArgumentException", e);
            setResult(Activity.RESULT_CANCELED);
            finish();
            // Returns before the scan thread starts, so no dialog follows a failed spinner.
            return;
        }

        // Start thread with ScanRunnable which scans unnecessary data size
        new Thread(new ScanRunnable(this)).start();

        if (savedInstanceState == null) {
            CommonUtils.logLaunch(getApplicationContext(), "SFUC", "StorageDialog", getIntent(), getCallingPackage());
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before destruction so their windows are not leaked past the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Can be called from any thread. It wraps the size in a ResultRunnable posted to the main
     * looper, so showCleanupDialog always runs there.
     */
    final void postCleanupDialog(long unnecessaryDataSize) {
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(this, unnecessaryDataSize));
    }

    /** Messages of the scan thread reach the screen on the main thread. */
    static final class DialogHandler extends Handler {
        private final StorageDialogActivity activity;

        DialogHandler(StorageDialogActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages carrying any other object are ignored.
            if (msg.obj instanceof Long) {
                activity.showCleanupDialog((Long) msg.obj);
            }
        }
    }

    /**
     * Measures the unnecessary data (the cached data of this user's apps on the internal storage)
     * and hands the size to the screen.
     */
    static final class ScanRunnable implements Runnable {
        private final StorageDialogActivity activity;

        ScanRunnable(StorageDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Stays 0 when the query throws, so a failed read reaches the dialog as an empty
            // cache. With the default threshold of 0, that hides the delete button.
            long size = 0;
            try {
                android.app.usage.StorageStatsManager stats = (android.app.usage.StorageStatsManager)
                        activity.getSystemService(Context.STORAGE_STATS_SERVICE);
                size = stats.queryStatsForUser(android.os.storage.StorageManager.UUID_DEFAULT,
                        android.os.Process.myUserHandle()).getCacheBytes();
            } catch (Exception e) {
                SemLog.secW("StorageDialogActivity", "cache size not read", e);
            }
            // Called on the worker thread; postCleanupDialog moves the work to the main thread.
            activity.postCleanupDialog(size);
        }
    }

    static final class ResultRunnable implements Runnable {
        private final StorageDialogActivity activity;
        private final long size;

        ResultRunnable(StorageDialogActivity activity, long size) {
            this.activity = activity;
            this.size = size;
        }

        @Override
        public void run() {
            // Runs on the main looper, where it is posted by postCleanupDialog.
            activity.showCleanupDialog(size);
        }
    }

    /** Delete opens the device's storage clean-up; the dialog closes. */
    static final class DeleteClickListener implements View.OnClickListener {
        private final StorageDialogActivity activity;

        DeleteClickListener(StorageDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            CommonUtils.openStorageOptimization(activity);
            // The dialog is dismissed before finishing, and RESULT_OK tells the caller that
            // clean-up was opened.
            activity.dialog.dismiss();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** The left button cancels; with nothing to delete it reads "Storage" and opens the storage settings. */
    static final class CancelClickListener implements View.OnClickListener {
        private final StorageDialogActivity activity;

        CancelClickListener(StorageDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the label set in the no-delete branch of showCleanupDialog opens storage
            // optimisation; any other label just closes the dialog.
            if (activity.getString(R.string.storage).contentEquals(((TextView) v).getText())) {
                CommonUtils.openStorageOptimization(activity);
            }
            activity.dialog.dismiss();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    static final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
        private final StorageDialogActivity activity;

        DialogCancelListener(StorageDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            // Any cancel of the cleanup dialog ends the activity with RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    static final class ScanCancelListener implements android.content.DialogInterface.OnCancelListener {
        private final StorageDialogActivity activity;

        ScanCancelListener(StorageDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            // Cancelling while the scan is running ends the activity with RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
