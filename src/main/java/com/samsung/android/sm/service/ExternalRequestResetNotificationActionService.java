/*
 * Handles taps on the reset notifications. The intent's action names both the notification
 * (abnormal reset or burn-in solution) and the choice (dismiss or now). The action is first mapped
 * to a local index, and a second switch acts on that index: it cancels notification 18 or 19 on
 * dismiss, or reboots the device on now. Only the abnormal-reset "now" path sends an analytics
 * event before rebooting.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

public class ExternalRequestResetNotificationActionService extends IntentService {

    public ExternalRequestResetNotificationActionService() {
        super(ExternalRequestResetNotificationActionService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction() != null) {
            String action = intent.getAction();
            final int NOTIFICATION_DISMISS                      = 0;
            final int ABNORMAL_RESET_NOTIFICATION_ACTION_NOW    = 1;
            final int BURN_IN_SOLUTION_NOTIFICATION_DISMISS     = 2;
            final int BURN_IN_SOLUTION_NOTIFICATION_ACTION_NOW  = 3;
            new NotificationUtil();
            // -1 matches none of the cases below, so an unknown action falls to default and does
            // nothing.
            int index = -1;
            switch (action) {
                case "burn_in_solution_notification_action_now":
                    index = BURN_IN_SOLUTION_NOTIFICATION_ACTION_NOW;
                    break;
                case "burn_in_solution_notification_action_dismiss":
                    index = BURN_IN_SOLUTION_NOTIFICATION_DISMISS;
                    break;
                case "abnormal_reset_notification_action_now":
                    index = ABNORMAL_RESET_NOTIFICATION_ACTION_NOW;
                    break;
                case "abnormal_reset_notification_action_dismiss":
                    index = NOTIFICATION_DISMISS;
                    break;
            }
            switch (index) {
                case NOTIFICATION_DISMISS:
                    // IDs 18 and 19 must match the IDs the notifications were shown with.
                    // BurnInSolutionHandleService shows its notification as 19.
                    NotificationUtil.cancel(18, getApplicationContext());
                    break;
                case ABNORMAL_RESET_NOTIFICATION_ACTION_NOW:
                    SamsungAnalyticsLogger.sendEvent(
                            getBaseContext().getResources().getString(R.string.screenID_AbnormalReset),
                            getBaseContext().getResources().getString(R.string.eventID_AbnormalReset_Reset_Now));
                    rebootDevice();
                    break;
                case BURN_IN_SOLUTION_NOTIFICATION_DISMISS:
                    NotificationUtil.cancel(19, getApplicationContext());
                    break;
                case BURN_IN_SOLUTION_NOTIFICATION_ACTION_NOW:
                    rebootDevice();
                    break;
                default:
                    break;
            }
        }
    }

     private void rebootDevice() {
        PowerManager powerManager = (PowerManager) getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
         // PowerManager.reboot needs the REBOOT permission and does not return if the reboot
         // succeeds.
         powerManager.reboot("");
    }
}
