/*
 * Confirm-button handler for the China policy dialog. It builds a PolicyInChinaHolder holding a
 * main-looper handler, weak references to the activity and to a new progress bar, the dialog and
 * the chosen policy, and stores it on the host for later steps. The confirm button is replaced by
 * a same-sized indeterminate progress bar, the other button is disabled and the dialog is made
 * non-cancelable, then message 0 is queued for two seconds later. The chosen policy is applied
 * immediately: the local policy writes appsleep_in_other_country and spcm_switch, and the global
 * policy goes through PowerSavingNudgeHelper.
 */
package app.battery.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import analytics.SALogger;
import app.battery.PowerSavingNudgeHelper;
import app.battery.BatteryDBUtils;
import app.battery2.PolicyInChinaActionHandler;
import app.compat.DcFeatureConfig;
import policy.PolicyInChinaHolder;
import ui.snackbar.MessageCallback;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PolicyInChinaClickListener implements View.OnClickListener {
    public final PolicyInChinaDialog host;
    public final AlertDialog orderedBroadcast;
    public final boolean adjustPolicy;

    public PolicyInChinaClickListener(PolicyInChinaDialog host, AlertDialog alert, boolean policy) {
        this.host = host;
        this.orderedBroadcast = alert;
        this.adjustPolicy = policy;
    }

    @Override
    public final void onClick(View v) {
        PolicyInChinaDialog host = this.host;
        PolicyInChinaDialog activity = host.activity;
        PolicyInChinaActionHandler actionHandler = host.actionHandler;
        PolicyInChinaHolder holder = new PolicyInChinaHolder();
        Looper mainLooper = Looper.getMainLooper();
        MessageCallback callback = new MessageCallback(1, holder);
        Handler handler = new Handler(mainLooper, callback);
        holder.handler = handler;
        // The reference is weak, so the holder does not keep the activity alive; it is
        // dereferenced a few steps later while the host still holds the activity strongly.
        Reference ref = new WeakReference(activity);
        holder.contextRef = ref;
        AlertDialog alert = this.orderedBroadcast;
        holder.dialog = alert;
        boolean p = this.adjustPolicy;
        holder.applyPolicy = p;
        holder.listener = actionHandler;
        host.bridgeHolder = holder;
        // -1 and -2 are the AlertDialog positive and negative button ids.
        Button onClick = alert.getButton(-1);
        Button onLongClick = alert.getButton(-2);
        ViewGroup parent = (LinearLayout) onClick.getParent();
        Context appContext = ((Context) ref.get()).getApplicationContext();
        ProgressBar bar = new ProgressBar(appContext, null, android.R.attr.progressBarStyle);
        holder.progressBarRef = new WeakReference(bar);
        bar.setIndeterminate(true);
        onClick.setVisibility(View.GONE);
        // The size is read after hiding because getWidth and getHeight return the last laid-out
        // size, which GONE does not change before the next layout; the bar then takes the button's
        // exact size.
        int width = onClick.getWidth();
        int height = onClick.getHeight();
        onLongClick.setEnabled(false);
        // The dialog is made non-cancelable while the work runs, so it cannot be dismissed midway.
        alert.setCancelable(false);
        parent.addView(bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.width = width;
        params.height = height;
        bar.setLayoutParams(params);
        bar.setVisibility(View.VISIBLE);
        // Message 0 is delivered to MessageCallback after 2000 ms.
        handler.sendEmptyMessageDelayed(0, 2000);
        boolean e = holder.applyPolicy;
        if (e) {
            Context context = host.activity;
            Log.i("m", "adjustLocalSpecificPolicy()");
            PowerSavingNudgeHelper.applyLocalPolicy(context);
            BatteryDBUtils.putValue(context.getContentResolver(), "appsleep_in_other_country", "1");
            context.getContentResolver();
            // When chn.autorun is enabled the method throws here, after appsleep_in_other_country
            // is written but before spcm_switch is.
            if (DcFeatureConfig.isPropertyEnabled("chn.autorun")) {
                throw new UnsupportedOperationException("SPCM master switch must be always on in CHN AUTORUN model. Do not update this. If turn off master switch, set SPCM_SWITCH VALUE to 9999999 (APP_POWER_SAVING_OFF_IN_AUTORUN");
            }
            Log.i("AppPowerSwitch", "updateAppPowerSwitch:3");
            BatteryDBUtils.putValue(context.getContentResolver(), "spcm_switch", "3");
            // The event value records the choice: 1 for the local policy and 0 for the global one.
            SALogger.sendEventWithValue(host.activity.getString(R.string.screenID_ChinaAppPowerManagement), host.activity.getString(R.string.eventID_AppPowerManagement_PolicyInChina), 1L);
        } else {
            PowerSavingNudgeHelper.applyGlobalPolicy(host.activity);
            SALogger.sendEventWithValue(host.activity.getString(R.string.screenID_ChinaAppPowerManagement), host.activity.getString(R.string.eventID_AppPowerManagement_PolicyInChina), 0L);
        }
    }
}
