/*
 * Posts and cancels the power share notifications from queued intents. Id 4000 holds the TX-on
 * notice and the cancel-path error notice, and id 4001 holds the TX-off error notice. Each intent
 * first picks a context: the service itself, or a context for display 0 when an external display
 * is available. Every notice of that intent is built with this context. The static helpers are
 * shared: PririDexSensorService calls createOngoingNotification for its foreground notice, and
 * createDetailPendingIntent attaches the event to the detail activity intent.
 */
package com.samsung.android.sm.priridex.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.analytics.util.DesktopModeUtils;

import logging.AppLog;

import app.priridex.AppUtils;

import notification.NotificationBuilder;
import notification.NotificationCanceller;

import priridex.PririDexEvent;
import priridex.RxConnectionHandler;

import app.compat.DcFeatureConfig;

public class PririDexNotification extends IntentService {
    /**
     * Reset on every intent, so a display context chosen for an earlier intent is not reused after
     * the external display goes away.
     */
    public Context displayContext;

    public PririDexNotification() {
        super("PririDexNotification");
    }

    /**
     * Code 1 cancels both ids, 2 cancels only 4000, and 3 cancels only 4001. Any other value,
     * including -1 from a missing "cancel_all" extra, cancels nothing.
     */
    public static void cancelNotification(Context context, int i) {
        AppLog.log(i, "cancelNotification id:", "PririDexNotification");
        if (i == 1) {
            SemLog.d("PririDexNotification", "cancelAllNotification");
            NotificationCanceller.cancel(context, 4000);
            NotificationCanceller.cancel(context, 4001);
        } else if (i == 2) {
            NotificationCanceller.cancel(context, 4000);
        } else if (i == 3) {
            NotificationCanceller.cancel(context, 4001);
        }
    }

    /**
     * PendingIntent matching ignores extras, so this intent and the ongoing content intent share
     * one identity through request code 1. FLAG_CANCEL_CURRENT makes
     * the newest event extra replace the old one. FLAG_ACTIVITY_NEW_TASK is needed to
     * start an activity from outside one.
     */
    public static PendingIntent createDetailPendingIntent(Context context, PririDexEvent pririDexEvent) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY");
        intent.putExtra("message", pririDexEvent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Both ids are cancelled before building, so any error notice disappears whenever this notice
     * is made. That includes the case where it is built only for PririDexSensorService's
     * startForeground. It uses the ongoing channel rather than the error channel
     * PWRSHARE_SEP12_V1.
     */
    public static NotificationBuilder createOngoingNotification(Context context) {
        SemLog.d("PririDexNotification", "cancelAllNotification");
        NotificationCanceller.cancel(context, 4000);
        NotificationCanceller.cancel(context, 4001);
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "PWRSHAREONGOING_SEP12");
        String contentText = context.getResources().getString(R.string.power_share_notification_text_content);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_ultra_power_share0);
        // When the wrapper holds no builder, the foreground behaviour, the extras and the group
        // are skipped, while the other setters still run.
        NotificationCompat.Builder builder = notificationBuilder.builder;
        if (builder != null) {
            // The notice shows at once when used for a
            // foreground service.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }
        Bundle bundle = new Bundle();
        // android.substName is the notification extra that replaces the app name in the header,
        // here with the power share title.
        bundle.putString("android.substName", context.getString(R.string.power_share_title));
        if (builder != null) {
            builder.addExtras(bundle);
        }
        // The title switches to the tablet string when the "screen.res.tablet" property is
        // enabled.
        notificationBuilder.setContentTitle(context.getResources().getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.power_share_notification_text_title_tablet : R.string.power_share_notification_text_title_phone));
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setStyle(null, contentText);
        // Same action and request code 1 as createDetailPendingIntent, but with no "message"
        // extra. Building it therefore replaces any earlier detail PendingIntent, and the activity
        // opened from here gets no event.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Sends the action that PririDexNotificationReceiver turns into setEnabled(false).
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(0, context.getResources().getString(R.string.power_share_turn_off), PendingIntent.getBroadcast(context, 1, new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_PENDING_EVENT").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
        if (builder != null) {
            builder.setGroup("PririDex");
        }
        // Ongoing and silent, whereas both error notices below pass setSilent(false).
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSilent(true);
        return notificationBuilder;
    }

    @Override // android.app.IntentService
    public final void onHandleIntent(Intent intent) {
        // A null intent, or one without an action, is dropped before any context work.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        SemLog.d("PririDexNotification", "onHandleIntent:" + action);
        this.displayContext = this;
        if (DesktopModeUtils.isExternalDisplayAvailable(this)) {
            // Display id 0 is the default display, so with an external display attached the
            // notices are still built for the default display.
            Display display = ((DisplayManager) this.displayContext.getSystemService("display")).getDisplay(0);
            this.displayContext = this.displayContext.createDisplayContext(display);
        }
        switch (action) {
            case "com.samsung.android.desktopmode.action.EXIT_DESKTOP_MODE":
                // Leaving desktop mode removes only the TX-off notice 4001; the notice under 4000
                // stays.
                cancelNotification(this.displayContext, 3);
                return;
            case "com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL": {
                int intExtra = intent.getIntExtra("cancel_all", -1);
                Context context = this.displayContext;
                // Cancellation happens before the event is checked, so it takes effect even when
                // no notice follows.
                cancelNotification(context, intExtra);
                PririDexEvent pririDexEvent = (PririDexEvent) intent.getSerializableExtra("message");
                AppUtils errorInfo = AppUtils.createErrorInfo(this.displayContext, pririDexEvent);
                // A null from createErrorInfo ends the case without posting anything.
                if (errorInfo == null) {
                    return;
                }
                Context notificationContext = this.displayContext;
                // target holds the title and source holds the text, here and in the TX-off case.
                String title = (String) errorInfo.target;
                String text = (String) errorInfo.source;
                NotificationBuilder notificationBuilder = new NotificationBuilder(notificationContext, "PWRSHARE_SEP12_V1");
                notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_ultra_power_share0);
                Bundle bundle = new Bundle();
                bundle.putString("android.substName", notificationContext.getString(R.string.power_share_title));
                NotificationCompat.Builder builder = notificationBuilder.builder;
                if (builder != null) {
                    builder.addExtras(bundle);
                }
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(text);
                notificationBuilder.setContentIntent(createDetailPendingIntent(notificationContext, pririDexEvent));
                notificationBuilder.setStyle(title, text);
                if (builder != null) {
                    builder.setGroup("PririDex");
                }
                notificationBuilder.setOngoing(true);
                notificationBuilder.setSilent(false);
                // Posted under 4000, so it takes the place of the ongoing TX-on notice rather than
                // sitting beside it.
                notificationBuilder.build().notify(notificationContext, 4000);
                return;
            }
            case "com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION": {
                Context context = this.displayContext;
                createOngoingNotification(context).build().notify(context, 4000);
                return;
            }
            case "com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION": {
                PririDexEvent pririDexEvent = (PririDexEvent) intent.getSerializableExtra("message");
                AppUtils errorInfo = AppUtils.createErrorInfo(this.displayContext, pririDexEvent);
                if (errorInfo == null) {
                    return;
                }
                Context context = this.displayContext;
                String title = (String) errorInfo.target;
                String text = (String) errorInfo.source;
                // The CS100 case is recognised by comparing the title with that string resource.
                // It then gets the battery-full icon instead of the error icon.
                boolean isRxCs100 = title.equals(context.getResources().getString(R.string.power_share_off_msg_rx_cs100_title));
                NotificationBuilder notificationBuilder = new NotificationBuilder(context, "PWRSHARE_SEP12_V1");
                notificationBuilder.setSmallIcon(isRxCs100 ? R.drawable.ic_notification_sys_battery_full : R.drawable.ic_stat_notify_ultra_power_share_error);
                Bundle bundle = new Bundle();
                bundle.putString("android.substName", context.getString(R.string.power_share_title));
                NotificationCompat.Builder builder = notificationBuilder.builder;
                if (builder != null) {
                    builder.addExtras(bundle);
                }
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(text);
                notificationBuilder.setContentIntent(createDetailPendingIntent(context, pririDexEvent));
                notificationBuilder.setStyle(title, text);
                if (builder != null) {
                    builder.setGroup("PririDex");
                }
                notificationBuilder.setOngoing(true);
                notificationBuilder.setSilent(false);
                // Posted under 4001, so it can sit beside a notice under 4000.
                notificationBuilder.build().notify(context, 4001);
                // Then sets RX state 1, the value PririDexRxConnectionReceiver sets when
                // "connected" is false.
                new RxConnectionHandler(this.displayContext).setState(1);
                return;
            }
            default:
                // Any other action is only logged.
                SemLog.e("PririDexNotification", "onHandleIntent Wrong case!!");
                return;
        }
    }
}
