/*
 * Receiver that acts only on the demo-reset-started broadcast, and only on devices that pass both
 * the demo-device check and the demo-mode check. It then runs four steps in order: launching a pm
 * clear of this package, resetting activity navigation, disabling the default activity where
 * DeviceUtil allows it, and turning off power sharing if it is active. A null context, intent or
 * action is logged and ignored.
 */
package com.samsung.android.sm.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import shared.lib.app.core.device.SemDeviceUtil;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.DemoChecker;
import com.samsung.android.sm.common.util.DeviceUtil;
import com.samsung.android.sm.priridex.PririDexController;
import com.samsung.android.util.SemLog;

import java.io.IOException;

public class AlreToDemoReceiver extends BroadcastReceiver {
    private void clearAppData(Context context) {
        try {
            // exec only launches the pm process; its exit is not awaited, and a launch failure is
            // logged instead of thrown.
            Runtime.getRuntime().exec("pm clear " + context.getApplicationContext().getPackageName());
        } catch (IOException e) {
            SemLog.e("AlreToDemoReceiver", "IOException during pm clear : " + e.getMessage());
        }
    }

    private void disableDefaultActivity(Context context) {
        // DeviceUtil decides whether the activity is disabled at all; a SecurityException from the
        // package manager is logged and the remaining reset steps still run.
        if (DeviceUtil.shouldDisableActivity(context)) {
            try {
                // The activity is disabled without killing the running process.
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(), "com.samsung.android.sm.ui.DefaultActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (SecurityException e) {
                SemLog.w("AlreToDemoReceiver", "err : " + e.getMessage());
            }
        }
    }

    private void stopPowerSharing(Context context) {
        if (SemDeviceUtil.hasFeature("power.sharing")) {
            PririDexController pririDexController = new PririDexController(context);
            // Sharing is switched off only when the controller reports it is on, and only on
            // devices with the power.sharing feature.
            if (pririDexController.isSharing()) {
                pririDexController.setSharing(false);
            }
        }
    }

    private void resetDemoState(Context context) {
        ActivityNavigationUtils.resetNavigation(context);
    }

    private boolean isDemoMode(Context context) {
        // Demo mode holds when the "ldu" feature is present or the secure setting "shopdemo"
        // equals 1. A missing setting defaults to 0, so it then depends on the feature alone.
        return SemDeviceUtil.hasFeature("ldu") || Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1;
    }

    private boolean isDemoSupported(Context context) {
        return DemoChecker.isDemoDevice() && isDemoMode(context);
    }

    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            SemLog.e("AlreToDemoReceiver", "Context is null");
        } else if (intent == null || intent.getAction() == null) {
            SemLog.e("AlreToDemoReceiver", "Intent or it's action is null");
        } else {
            String action = intent.getAction();
            // isDemoSupported is evaluated before the action is compared, so its checks run for
            // every non-null action, not just the reset one.
            if (isDemoSupported(context) && "com.samsung.sea.rm.DEMO_RESET_STARTED".equals(action)) {
                SemLog.v("AlreToDemoReceiver", "Demo rest started");
                clearAppData(context);
                resetDemoState(context);
                disableDefaultActivity(context);
                stopPowerSharing(context);
            }
        }
    }
}
