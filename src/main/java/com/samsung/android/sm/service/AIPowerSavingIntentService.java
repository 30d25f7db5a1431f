/*
 * Handles requests to switch power saving on or off from two callers, told apart by the intent
 * action, and answers each handled request with a result broadcast addressed to that caller's
 * package. onHandleIntent maps the action to a caller code and checks that a mode change is
 * allowed. For the first caller it also checks that the AI power saving feature and setting are
 * on, then it dispatches the extra "action" to enablePowerSavingMode or disablePowerSavingMode.
 * Those methods share the result field with onHandleIntent: it is reset to "fail" before dispatch
 * and set to "success" only after their checks pass.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.sm.logging.EventLogger;
import base.common.shared.core.powermode.data.source.ModeDataSource;
import base.common.shared.core.powermode.settings.ModeSettingsUtil;

import com.samsung.android.util.SemLog;

public class AIPowerSavingIntentService extends IntentService {
    /**
     * Written by the enable and disable paths and read by onHandleIntent after they return; holds
     * "fail" or "success".
     */
    private String result;
    private ModeDataSource powerSavingController;
    private Context context;

    public AIPowerSavingIntentService() {
        super("AIPowerSavingIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Must be set before any other step, since sendResultBroadcast and every mode helper read
        // this field.
        context = getApplicationContext();

        String action = intent.getAction();
        Log.i("AIPowerSavingIntentService", "onHandleIntent : " + action);

        int from = 0;

        if ("com.samsung.android.hcm.AI_POWER_SAVING_MODE_REQ".equals(action)) {
            from = 0;
        } else if ("com.samsung.android.app.routine.intent.ACTION_POWER_SAVING_MODE_REQ".equals(action)) {
            from = 1;
        } else {
            // Unknown actions return without a broadcast, since no caller package can be chosen.
            return;
        }

        if (!ModeSettingsUtil.isModeChangeAllowed(context, 1, false)) {
            sendResultBroadcast(from, "fail");
            return;
        }

        // Only the first caller is gated on the AI power saving feature and setting; the routine
        // caller skips this check.
        if (from == 0) {
            if (shouldDropPowerSavingEvent()) {
                sendResultBroadcast(from, "fail");
                return;
            }
        }

        Bundle b = intent.getExtras();
        if (b == null) {
            // With no extras the request returns without sending any result broadcast.
            return;
        }
        String requestCode = b.getString("action");
        Log.i("AIPowerSavingIntentService", "requestCode : " + requestCode);

        // Any request code other than "psm" or "normal", including null, falls through and is
        // answered with "fail".
        result = "fail";
        if ("psm".equals(requestCode)) {
            enablePowerSavingMode(from);
        } else if ("normal".equals(requestCode)) {
            disablePowerSavingMode(from);
        }

        sendResultBroadcast(from, result);
        Log.i("AIPowerSavingIntentService", "Completed service : " + action);
    }

    private boolean shouldDropPowerSavingEvent() {
        if (!isAIPowerSavingFeatureOn2()) {
            Log.e("AIPowerSavingIntentService", "shouldDropPowerSavingEvent - !isAIPowerSavingFeatureOn()");
            return true;
        }

        if (!isAIPowerSavingOn2()) {
            Log.e("AIPowerSavingIntentService", "shouldDropPowerSavingEvent - !isAIPowerSavingOn()");
            return true;
        }

        return false;
    }

    /**
     * Enabling needs target 1 while the current mode is 0 or 3; disabling needs current mode 1 and
     * a target of 0 or 3. For example, disabling to target 3 from current mode 1 is valid, but
     * from current mode 0 it is not.
     */
    private boolean isValidModeToChange(int mode, boolean enablePsm) {
        boolean isValid = false;
        int currMode = ModeSettingsUtil.getCurrentMode(context);
        if (enablePsm == true)
            isValid = (mode == 1)
                    && (currMode == 0 || currMode == 3);
        else
            isValid = (currMode == 1)
                    && (mode == 0 || mode == 3);
        return isValid;
    }

    private void enablePowerSavingMode(int from) {
        powerSavingController = new ModeDataSource(context, 1, true);
        EventLogger eventLogger = new EventLogger(context);

        if (!isValidModeToChange(1, true)) {
            eventLogger.log(AIPowerSavingIntentService.class.getSimpleName(),
                    "Drop enablePowerSavingMode event : "
                            + " currentMode : " + ModeSettingsUtil.getCurrentMode(context)
                            + " !isValidModeToChange",
                    System.currentTimeMillis());
            return;
        }

        // Check needDisableMid
        if (ModeSettingsUtil.needDisableMid(context, false)) {
            eventLogger.log(AIPowerSavingIntentService.class.getSimpleName(), "Drop enablePowerSavingMode event : needDisableMid",
                    System.currentTimeMillis());
            return;
        }

        result = "success";

        // The mode in force before switching is read first and saved as the last mode, so a later
        // disable can return to it.
        int currentMode = ModeSettingsUtil.getCurrentMode(context);
        powerSavingController.applyMode(powerSavingController.getMode());
        ModeSettingsUtil.setPsmState(context, 1);
        ModeSettingsUtil.setLastSavedMode(context, currentMode);

        SemLog.d("AIPowerSavingIntentService", "enablePowerSavingMode, currentMode : " + currentMode);
        eventLogger.log(AIPowerSavingIntentService.class.getSimpleName(),
                "enablePowerSavingMode from : " + from + ", currentMode : " + currentMode,
                System.currentTimeMillis());
    }

    private void disablePowerSavingMode(int from) {
        int lastSavedMode = ModeSettingsUtil.getLastSavedMode(context);
        // A saved mode of 1 would mean returning to power saving itself, which isValidModeToChange
        // rejects as a target, so 0 is used instead.
        if (lastSavedMode == 1) {
            lastSavedMode = 0;
        }

        powerSavingController = new ModeDataSource(context, lastSavedMode, true);
        EventLogger eventLogger = new EventLogger(context);

        if (!isValidModeToChange(lastSavedMode, false)) {
            eventLogger.log(AIPowerSavingIntentService.class.getSimpleName(),
                    "Drop disablePowerSavingMode event : "
                            + " currentMode : " + ModeSettingsUtil.getCurrentMode(context)
                            + " lastSavedMode(Go to) : " + lastSavedMode
                            + " !isValidModeToChange",
                    System.currentTimeMillis());
            return;
        }

        result = "success";

        powerSavingController.applyMode(powerSavingController.getMode());
        ModeSettingsUtil.setPsmState(context, 0);
        // Stores the mode just restored, so a repeated disable reads the same target.
        ModeSettingsUtil.setLastSavedMode(context, lastSavedMode);

        SemLog.d("AIPowerSavingIntentService",
                "disablePowerSavingMode, lastSavedMode : " + lastSavedMode + " currentMode : " + ModeSettingsUtil.getCurrentMode(context));
        eventLogger.log(AIPowerSavingIntentService.class.getSimpleName(),
                "disablePowerSavingMode from : " + from + ", lastSavedMode : " + lastSavedMode,
                System.currentTimeMillis());

    }

    private void sendResultBroadcast(int from, String result) {
        Intent i = new Intent();
        i.setAction("com.samsung.android.sm.AI_POWER_SAVING_MODE_RESULT");
        i.putExtra("ai_psm_result", result);

        // Each caller code limits the result broadcast to that caller's package.
        if (from == 0) {
            i.setPackage("com.samsung.android.hcm");
        } else if (from == 1) {
            i.setPackage("com.samsung.android.app.routine");
        }

        context.sendBroadcast(i);
    }

    private boolean isAIPowerSavingFeatureOn2() {
        return ModeSettingsUtil.isAIPowerSavingFeatureOn();
    }

    private boolean isAIPowerSavingOn2() {
        return ModeSettingsUtil.isAIPowerSavingOn(context);
    }
}
