/*
 * Shows a dialog for a third-party app's error, delivered by an intent, and offers to clear that
 * app's cache. handleIntent checks the action and looks up the package. saveErrorData then loads
 * or creates the error record in ThirdAppErrorStore and saves it. The dialog is shown only while
 * the record's crash count is at most 5. The confirm button's label holds the dialog's state:
 * onClick picks clear-cache, open-app or got-it by comparing the label to string resources, and
 * the cache-clear callback relabels the button. Every exit path, including the close broadcasts,
 * goes through dismissDialog, which finishes the activity.
 */
package com.samsung.android.sm.battery.ui.apphealthchecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.ThirdAppErrorData;
import com.samsung.android.sm.data.apperror.ThirdAppErrorStore;
import com.samsung.android.sm.common.theme.ThemedActivity;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.util.SemLog;

import java.util.Optional;

public class ThirdAppErrorDialogActivity extends ThemedActivity implements View.OnClickListener {

    private static final String TAG = "ThirdAppErrorDialogActivity";
    /**
     * Replaced on each showDialog call and set to null once dismissed.
     */
    public AlertDialog dialog = null;

    private Context mContext;

    private TextView mMessageView;
    private Button mConfirmButton;
    private Button mCancelButton;
    private View mProgressContainer;
    private ThirdAppErrorStore mDataManager;
    /**
     * Set by saveErrorData before showDialog runs; the title, message and button-label helpers all
     * read it and assume it is non-null.
     */
    private ThirdAppErrorData mErrorData;
    private Handler mHandler;

    /**
     * Closes the dialog and finishes the activity on the system close-dialogs broadcast or on this
     * package's own close action.
     */
    private final BroadcastReceiver mCloseDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "receive " + action);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                    || "com.samsung.android.sm.action_close_third_error_dialog".equals(action)) {
                dismissDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d(TAG, "onCreate");
        mContext = this;
        mHandler = new Handler();
        mDataManager = new ThirdAppErrorStore(mContext);

        // Registered before handleIntent, which may finish at once; onDestroy unregisters it, so
        // the two calls must stay paired.
        registerCloseReceiver();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        mContext.unregisterReceiver(mCloseDialogReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.d(TAG, "onNewIntent");
        // Drops pending callbacks from the previous intent before the new one is handled on the
        // same instance.
        mHandler.removeCallbacksAndMessages(null);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A null intent or any other action finishes the activity without showing a dialog.
        if (intent == null || !TextUtils.equals("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG", intent.getAction())) {
            Log.w(TAG, "wrong action");
            dismissDialog();
            return;
        }

        final String pkgName = intent.getStringExtra("pkgName");
        final int userId = Optional.of(intent.getIntExtra("userId", 0)).orElse(0);
        // A missing type becomes -1; repeat is only logged.
        final int errorType = intent.getIntExtra("type", -1);
        final boolean repeat = intent.getBooleanExtra("repeat", false);

        Log.i(TAG, "show App error dialog, pkgName : " + pkgName + ", userId : " + userId
                + ", errorType : " + errorType + ", repeat : " + repeat);

        // Null means the package could not be resolved, so there is nothing to show.
        PackageInfo info = queryPackageInfo(pkgName);
        if (info == null) {
            dismissDialog();
            return;
        }

        saveErrorData(pkgName, userId, info, errorType);
        // Can be null for an app with no launcher entry; the cache-clear callback checks this to
        // decide between cancelling and offering open-app.
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(pkgName);

        mErrorData.setLaunchIntent(launchIntent);
        SemLog.i(TAG, "CrashCount:" + mErrorData.getCrashCount());
        // The count was already incremented by saveErrorData; for example, a stored count of 5
        // becomes 6 here, so no dialog is shown.
        if (mErrorData.getCrashCount() <= 5) {
            // Exceptions from showDialog, such as NameNotFoundException from the label lookup, are
            // only logged.
            try {
                showDialog();
            } catch (Exception e) {
                Log.e(TAG, "Exception onAppError e:" + e);
            }
        } else {
            Log.i(TAG, "Exceed max pop up times, no need to show dialog");
            dismissDialog();
        }
    }

    private PackageInfo queryPackageInfo(String pkgName) {
        PackageInfo info = null;
        PackageManager pm = mContext.getPackageManager();
        try {
            // NameNotFoundException is logged and null is returned, and the caller treats null as
            // a reason to finish.
            info = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SemLog.d(TAG, "getPackageInfo pkgName info:" + info);
        return info;
    }

    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction("com.samsung.android.sm.action_close_third_error_dialog");
        // A null permission and a null handler mean any sender may deliver, and onReceive runs on
        // the main thread.
        mContext.registerReceiver(mCloseDialogReceiver, filter, null, null);
    }

    private void showProgress() {
        // Hides the confirm button while clearing, so it cannot be pressed a second time until the
        // callback restores it.
        mConfirmButton.setVisibility(View.GONE);
        mProgressContainer.setVisibility(View.VISIBLE);
    }

    private void saveErrorData(String pkgName, int userId, PackageInfo info, int errorType) {
        // The record is looked up by package, user and the installed long version code.
        mErrorData = mDataManager.getErrorData(pkgName, userId, info.getLongVersionCode());
        if (mErrorData != null) {
            // For a known record, the count is increased and the error time is refreshed.
            mErrorData.setCrashCount(mErrorData.getCrashCount() + 1);
            mErrorData.setErrorTime(System.currentTimeMillis());
        } else {
            long versionCode = info.getLongVersionCode();
            String versionName = info.versionName;
            long launchTime = System.currentTimeMillis();
            mErrorData = new ThirdAppErrorData(pkgName, userId, versionCode, versionName, errorType, launchTime, 0, 1);
        }
        // Both branches persist the record before the dialog reads it.
        mDataManager.updateErrorData(mErrorData);
    }

    /**
     * Handle Clear Cache Button
     */
    private void clearAppCache(ThirdAppErrorData data) {
        Log.i(TAG, "clearAppCache");
        // Sets the in-memory flag before clearing; getDialogTitle, getDialogMessage and
        // getConfirmButtonText read this flag.
        data.setCacheCleared(1);
        mDataManager.clearAppCache(mContext, data, new IPackageDataObserver.Stub() {

            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) {
                SemLog.d(TAG, "onRemoveCompleted packageName:" + packageName + ", succeeded:" + succeeded);
                // With no launch intent, open-app is pointless, so the dialog is cancelled; its
                // dismiss listener then finishes the activity.
                if (data.getLaunchIntent() == null) {
                    SemLog.i(TAG, data.getPackageName() + " has no launcher intent skip open app ");
                    dialog.cancel();
                } else {
                    // Posts to the main looper so the button change runs on the UI thread, 500 ms
                    // after clearing completes.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        showOpenAppButton();
                    }, 500);
                }
            }

            private void showOpenAppButton() {
                String openAppButtonText = mContext.getString(R.string.button_text_open_app);
                showConfirmButton(openAppButtonText);
            }
        });
    }

    private void showDialog() throws PackageManager.NameNotFoundException {
        // Clears the dismiss listener before dismissing the old dialog, so replacing it does not
        // finish the activity through onDialogDismissed.
        if (!isDestroyed() && null != dialog && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }

        // The app label comes from PackageManager; a NameNotFoundException here propagates to
        // handleIntent's catch.
        ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mErrorData.getPackageName(), mErrorData.getUserId());
        String appName = applicationInfo.loadLabel(mContext.getPackageManager()).toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getDialogTitle(appName);
        builder.setTitle(title).setView(createDialogView(appName));
        dialog = builder.create();
        // Any dismissal of this dialog, such as back, outside touch or cancel, finishes the
        // activity.
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.show();
    }

    /**
     * onDismiss Called when dialog dismissed.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        dismissDialog();
    }

    /**
     * Always finishes, even when no dialog is showing, so callers use it as the single exit.
     */
    private void dismissDialog() {
        SemLog.d(TAG, "dialogDismiss");
        if (!isDestroyed() && null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    private String getConfirmButtonText() {
        String openAppButtonText;
        String clearCacheButtonText = mContext.getString(R.string.button_text_clear_cache);
        openAppButtonText = clearCacheButtonText;
        // Once the cache has been cleared, the label becomes got-it, which onClick treats as a
        // plain close.
        if (mErrorData.getCacheCleared() > 0) {
            openAppButtonText = mContext.getString(R.string.button_text_got_it);
        }
        return openAppButtonText;
    }

    private View createDialogView(String appName) {
        String confirmButtonText;
        View view = View.inflate(mContext, R.layout.apperror_dialog_layout, null);

        mConfirmButton = view.findViewById(R.id.confirm_button);
        mConfirmButton.setOnClickListener(this);
        confirmButtonText = getConfirmButtonText();
        mConfirmButton.setText(confirmButtonText);

        mCancelButton = view.findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(this);
        // In the got-it state only one button remains: cancel and the divider are hidden, and the
        // confirm button's constraint params are rewritten so it fills the row.
        if (getConfirmButtonText().equals(mContext.getString(R.string.button_text_got_it))) {
            mCancelButton.setVisibility(View.GONE);
            View dividerView = view.findViewById(R.id.sem_divider);
            dividerView.setVisibility(View.GONE);

            ConstraintLayout.b_2 l = (ConstraintLayout.b_2) mConfirmButton.getLayoutParams();
            l.O = 1.0f;
            l.q = 0;
            mConfirmButton.setLayoutParams(l);

        } else {
            String cancelButtonText = mContext.getString(R.string.dlg_cancel);
            mCancelButton.setText(cancelButtonText);
        }

        mProgressContainer = view.findViewById(R.id.progress_container);
        mMessageView = view.findViewById(R.id.error_message);
        String message = getDialogMessage(appName);
        mMessageView.setText(message);
        return view;
    }

    private String getDialogTitle(String appName) {
        String title;
        title = mContext.getString(R.string.title_clear_cache_for_ps_app, appName);
        if (mErrorData.getCacheCleared() > 0) {
            title = mContext.getString(R.string.title_sth_wrong_with_ps_app, appName);
        }
        return title;
    }

    private String getDialogMessage(String appName) {
        String message;
        message = mContext.getString(R.string.message_ps_app_closed_with_clear_cache_suggestion_text, appName);
        if (mErrorData.getCacheCleared() > 0) {
            // The two empty strings fill the extra format arguments of this message resource.
            message = mContext.getString(R.string.message_ps_app_closed_try_update_after_developer_provider_a_fix, appName, "", "");
        }
        return message;
    }

    /**
     * Shows the confirm button with the given text and hides the progress view
     */
    public void showConfirmButton(String buttonText) {
        // Both views are null-guarded because they exist only after createDialogView has run.
        Optional.ofNullable(mConfirmButton).ifPresent(button -> {
            SemLog.d(TAG, "mConfirmButton");
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
        });
        Optional.ofNullable(mProgressContainer).ifPresent(progressContainer -> {
            SemLog.d(TAG, "mProgressContainer");
            if (progressContainer.getVisibility() == View.VISIBLE) {
                progressContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel is matched by id; the confirm button is matched by its current text, because that
        // text holds the state.
        if (v.getId() == R.id.cancel_button) {
            AnalyticsLogger.sendEventLog(mContext.getString(R.string.screenID_IAFD_Dialog),
                    mContext.getString(R.string.eventID_IAFD_DialogButtonCancel));
            dismissDialog();
            return;
        }
        if (!(v instanceof Button)) {
            return;
        }
        String buttonText = ((Button) v).getText().toString();
        // Comparison ignores case; a label that matches none of the three strings does nothing.
        if (buttonText.equalsIgnoreCase(mContext.getString(R.string.button_text_clear_cache))) {
            AnalyticsLogger.sendEventLog(mContext.getString(R.string.screenID_IAFD_Dialog),
                    mContext.getString(R.string.eventID_IAFD_DialogButtonClearCache));
            clearAppCache(mErrorData);
            // Progress is shown right after the clear request starts; showConfirmButton later
            // hides it again.
            showProgress();
        } else if (buttonText.equalsIgnoreCase(mContext.getString(R.string.button_text_open_app))) {
            AnalyticsLogger.sendEventLog(mContext.getString(R.string.screenID_IAFD_Dialog),
                    mContext.getString(R.string.eventID_IAFD_DialogButtonOpenApp));
            mContext.startActivity(mErrorData.getLaunchIntent());
            dismissDialog();
        } else if (buttonText.equalsIgnoreCase(mContext.getString(R.string.button_text_got_it))) {
            AnalyticsLogger.sendEventLog(mContext.getString(R.string.screenID_IAFD_Dialog),
                    mContext.getString(R.string.eventID_IAFD_DialogButtonGotIt));
            dismissDialog();
        }
    }
}
