/*
 * Shows the wireless power share dialog and drives it from incoming intents. handleIntent picks
 * the path. Some paths turn sharing off and close the activity. The others enable sharing and
 * rebuild the dialog in a searching state (animation, Cancel, timer started) or a connected state
 * (icon, OK, timer cancelled, closed after three seconds). mViewState records that state so the
 * dialog can be rebuilt after a configuration change. The negative button's current label decides
 * whether pressing it or Back turns sharing off.
 */
package com.samsung.android.sm.priridex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.DeviceFeatures;
import com.samsung.android.sm.common.theme.BaseThemeActivity;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import app.compat.DcFeatureConfig;
import com.samsung.android.util.SemLog;

import java.lang.ref.WeakReference;

public class PririDexActivity extends BaseThemeActivity {
    /**
     * Replaced each time showPowerShareDialog runs, and set to null only when dismissDialog closes
     * a showing dialog.
     */
    public AlertDialog dialog = null;
    private Context context;
    private Handler handler;
    private PririDexController helper;
    /**
     * Changed only by the RETRY action's "connected" extra. It chooses between the connected and
     * searching states in startWirelessCharging and updateView.
     */
    private boolean isConnected = false;
    private LottieAnimationView mAnimation;
    private View mConnectedView;
    private ImageView mConnectionIcon;
    private Button mNegativeButton;
    private View mSearchView;
    /**
     * 1 means searching with a Cancel button, and 2 means connected with an OK button. It starts
     * at 1.
     */
    private int mViewState = 1;

    /**
     * Captures the dialog's negative button once it is on screen; -2 is
     * DialogInterface.BUTTON_NEGATIVE. The activity is held weakly so the dialog listener does not
     * keep it reachable.
     */
    private static class NegativeButtonListener implements DialogInterface.OnShowListener {
        WeakReference<PririDexActivity> activityRef;

        public NegativeButtonListener(WeakReference<PririDexActivity> weakReference) {
            this.activityRef = weakReference;
        }

        public void onShow(DialogInterface dialogInterface) {
            PririDexActivity pririDexActivity = this.activityRef.get();
            if (pririDexActivity != null) {
                SemLog.d("PririDexActivity", "get negative button");
                pririDexActivity.setNegativeButton(((AlertDialog) dialogInterface).getButton(-2));
            }
        }
    }

    /**
     * mViewState must be set before showPowerShareDialog, because the builder chooses the Cancel or OK label
     * from it. The button itself only exists after the dialog is shown. Sharing is enabled only
     * when it is not already on.
     */
    private void startWirelessCharging() {
        Log.d("PririDexActivity", "wirelessChargingStart");
        if (this.isConnected) {
            this.mViewState = 2;
        } else {
            this.mViewState = 1;
        }
        // The old dialog is closed here because showPowerShareDialog overwrites the dialog field,
        // after which it could no longer be dismissed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        showPowerShareDialog(getResources().getConfiguration().orientation);
        updateView();
        showDialogIfHidden();
        if (!new PririDexStatus(this.context).isEnabled()) {
            new PririDexStatus(this.context).setEnabled(true);
        }
    }

    /**
     * Turns sharing off and cancels the timer, then finishes the activity through dismissDialog.
     */
    private void stopWirelessCharging() {
        Log.d("PririDexActivity", "wirelessChargingStop");
        new PririDexStatus(this.context).setEnabled(false);
        sendServiceAction("com.samsung.android.sm.ACTION_SERVICE_TIMER_CANCEL");
        dismissDialog();
    }

    private View inflateView(int i) {
        View inflate = View.inflate(this, R.layout.power_share_activity, null);
        this.mSearchView = inflate.findViewById(R.id.power_share_search_view);
        this.mAnimation = (LottieAnimationView) inflate.findViewById(R.id.lottie_search);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_search_desc);
        // For the description text, the foldable string wins; otherwise the tablet property picks
        // the tablet or phone string.
        if (DeviceFeatures.isFoldable()) {
            textView.setText(this.context.getResources().getText(R.string.power_share_search_desc_foldable_device));
        } else {
            textView.setText(this.context.getResources().getText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.power_share_search_desc_tablet : R.string.power_share_search_desc_phone));
        }
        this.mConnectedView = inflate.findViewById(R.id.power_share_connected_view);
        this.mConnectionIcon = (ImageView) inflate.findViewById(R.id.iv_connection);
        return inflate;
    }

    /**
     * finish runs even when the dialog is already gone or the activity is destroyed, so every
     * caller ends the activity.
     */
    private void dismissDialog() {
        SemLog.d("PririDexActivity", "dialogDismiss");
        if (!isDestroyed() && this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        finish();
    }

    /**
     * The dialog is only built here, not shown; callers show it with showDialogIfHidden. Because
     * it is not cancelable, Back does not close it by itself and is handled by the key listener
     * below.
     */
    private void showPowerShareDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.power_share_title);
        AlertDialog.Builder cancelable = builder.setView(inflateView(i)).setCancelable(false);
        if (this.mViewState == 1) {
            cancelable.setNegativeButton(this.context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    PririDexActivity.this.onNegativeClick();
                }
            });
        } else {
            cancelable.setNegativeButton(this.context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    PririDexActivity.this.onNegativeClick();
                }
            });
        }
        this.dialog = builder.create();
        this.dialog.setOnShowListener(new NegativeButtonListener(new WeakReference<>(this)));
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Key code 4 is KeyEvent.KEYCODE_BACK. It is consumed and handled like the
                // negative button, and other keys pass through.
                if (i != 4) {
                    return false;
                }
                PririDexActivity.this.onNegativeClick();
                return true;
            }
        });
    }

    /**
     * Decides by the button's visible label, not by mViewState. With Cancel, sharing is stopped
     * and the cancel event is logged; with OK, only the dialog closes. In both cases dismissDialog
     * then finishes the activity.
     */
    private void onNegativeClick() {
        SemLog.d("PririDexActivity", "onNegativeClick()");
        if (this.mNegativeButton == null) {
            SemLog.e("PririDexActivity", "onNegativeClick : but the button is null, so we ignore this event.");
            return;
        }
        if (this.mNegativeButton.getText().toString().equals(this.context.getResources().getString(R.string.cancel))) {
            stopWirelessCharging();
            AnalyticsLogger.logEvent(this.context.getString(R.string.screenID_PririDex), this.context.getString(R.string.eventID_PririDex_Cancel));
        }
        dismissDialog();
    }

    /**
     * The tile action with tile_state true and the notification action stop sharing, and SERVICE
     * only closes the dialog. RETRY and any unmatched action fall through to
     * startWirelessCharging.
     */
    private void handleIntent(Intent intent) {
        String str = "PririDexActivity";
        SemLog.i(str, "ReceiveIntent action:" + intent.getAction());
        if ("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_TILE".equals(intent.getAction()) && intent.getBooleanExtra("tile_state", false)) {
            stopWirelessCharging();
            return;
        } else if ("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_NOTIFICATION".equals(intent.getAction())) {
            stopWirelessCharging();
            return;
        } else if ("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_TX_EVENT".equals(intent.getAction())) {
            // A TX event of type 0 during a call closes the dialog and logs failure E8 without
            // disabling sharing. Any other type, or type 0 outside a call, stops sharing; for
            // example, type 5 stops it.
            if (intent.getIntExtra("battery_event_type", -1) != 0 || !new PririDexUtils().isInCall(this.context)) {
                stopWirelessCharging();
                return;
            } else {
                sendServiceAction("com.samsung.android.sm.ACTION_SERVICE_TIMER_CANCEL");
                dismissDialog();
                AnalyticsLogger.logEventDetail(this.context.getString(R.string.screenID_PririDex), this.context.getString(R.string.eventID_PririDex_Connection_Failures), "During a call : E8");
                return;
            }
        } else if ("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_SERVICE".equals(intent.getAction())) {
            dismissDialog();
            return;
        } else if ("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_RETRY".equals(intent.getAction())) {
            // The only place isConnected changes. The value is also saved through PririDexUtils
            // before sharing restarts.
            this.isConnected = intent.getBooleanExtra("connected", false);
            new PririDexUtils().setConnectionState(this.context, this.isConnected);
        }
        startWirelessCharging();
    }

    /**
     * Closes the dialog and finishes after 3000 ms. onNewIntent removes this pending callback when
     * another intent arrives.
     */
    private void scheduleAutoDismiss() {
        this.handler.postDelayed(new Runnable() {
            public void run() {
                PririDexActivity.this.dismissDialog();
            }
        }, 3000);
    }

    /**
     * Switching the label to OK is what stops
     * onNegativeClick from turning sharing off.
     */
    private void setConnectedView() {
        SemLog.d("PririDexActivity", "setConnectedView");
        this.mViewState = 2;
        this.mSearchView.setVisibility(View.GONE);
        this.mConnectedView.setVisibility(View.VISIBLE);
        this.mConnectionIcon.setImageResource(PririDexUtils.getConnectedImageResource());
        // While no button has been captured, the label comes from the builder, which already read
        // mViewState.
        if (this.mNegativeButton != null) {
            this.mNegativeButton.setText(this.context.getResources().getString(R.string.ok));
        } else {
            SemLog.d("PririDexActivity", "mNegativeButton is null");
        }
    }

    private void setNegativeButton(Button button) {
        this.mNegativeButton = button;
    }

    private void setSearchView() {
        SemLog.d("PririDexActivity", "setSearchView");
        this.mViewState = 1;
        this.mSearchView.setVisibility(View.VISIBLE);
        this.mConnectedView.setVisibility(View.GONE);
        this.mAnimation.setAnimation(PririDexUtils.getSearchAnimation(this.context));
        // A repeat count of -1 makes the Lottie search animation loop until it is stopped.
        this.mAnimation.setRepeatCount(-1);
        this.mAnimation.l();
        if (this.mNegativeButton != null) {
            this.mNegativeButton.setText(this.context.getResources().getString(R.string.cancel));
        } else {
            SemLog.d("PririDexActivity", "mNegativeButton is null");
        }
    }

    /**
     * When connected, this shows the connected state, schedules the three-second close and cancels
     * the service timer. Otherwise it shows the search state, clears power share notifications and
     * starts the timer.
     */
    private void updateView() {
        if (this.isConnected) {
            setConnectedView();
            scheduleAutoDismiss();
            sendServiceAction("com.samsung.android.sm.ACTION_SERVICE_TIMER_CANCEL");
            return;
        }
        setSearchView();
        PririDexNotification.cancelAllNotification(this.context);
        sendServiceAction("com.samsung.android.sm.ACTION_SERVICE_TIMER_START");
    }

    private void showDialogIfHidden() {
        SemLog.d("PririDexActivity", "Dialog show");
        if (!isDestroyed() && this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * Each timer command goes to PririDexTimerService as an explicit intent action.
     */
    private void sendServiceAction(String str) {
        Intent intent = new Intent(this, PririDexTimerService.class);
        intent.setAction(str);
        startService(intent);
    }

    /**
     * Rebuilds the dialog for the new orientation and reapplies the state kept in mViewState.
     * isConnected and the timer service are left as they were.
     */
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        showPowerShareDialog(configuration.orientation);
        if (this.mViewState == 1) {
            setSearchView();
        } else {
            setConnectedView();
        }
        showDialogIfHidden();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SemLog.d("PririDexActivity", "onCreate");
        this.context = this;
        this.handler = new Handler();
        this.helper = new PririDexController(this.context);
        // Builds a first dialog, in the searching state since mViewState starts at 1, before
        // handleIntent runs. context and handler are set first because the following calls use
        // them.
        showPowerShareDialog(getResources().getConfiguration().orientation);
        handleIntent(getIntent());
    }

    public void onDestroy() {
        // Resets the animation to progress 0 and releases the controller before the activity is
        // torn down.
        if (this.mAnimation != null) {
            this.mAnimation.d();
            this.mAnimation.setProgress(0.0f);
        }
        if (this.helper != null) {
            this.helper.release();
        }
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.d("PririDexActivity", "onNewIntent");
        // Drops any pending auto-close so it cannot finish the activity after the new intent is
        // handled.
        this.handler.removeCallbacksAndMessages(null);
        handleIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        SemLog.d("PririDexActivity", "onPause");
        // The controller is paused and resumed together with the activity.
        if (this.helper != null) {
            this.helper.pause();
        }
    }

    protected void onResume() {
        super.onResume();
        SemLog.d("PririDexActivity", "onResume");
        if (this.helper != null) {
            this.helper.resume();
        }
    }
}
