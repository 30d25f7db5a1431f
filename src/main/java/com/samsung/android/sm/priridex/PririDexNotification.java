/*
 * Posts and cancels the power-share notifications from intents handled on the IntentService worker
 * thread. onHandleIntent reads the action and points mDisplayContext at the service or, when
 * DisplayUtils asks for it, at a context bound to the default display. It then builds the error
 * notification from NotificationInfo under id 4001, builds the ongoing transmit-mode notification
 * under id 4000, or cancels id 4001. Both show paths then record a state through
 * RxConnectionHandler. The two build methods are public, and PririDexSensorService reuses
 * buildTxModeNotification for its foreground notification.
 */
package com.samsung.android.sm.priridex;

import priridex.RxConnectionHandler;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.helper.ActivityHelper;
import com.samsung.android.sm.common.util.DisplayUtils;
import app.compat.DcFeatureConfig;
import com.samsung.android.sm.config.notification.NotificationChannels;
import com.samsung.android.util.SemLog;

/**
 * This class have been using for showing notification
 */
public class PririDexNotification extends IntentService {
    /**
     * Context that every notification in onHandleIntent is built with. updateDisplayContext sets
     * it again for each intent, so it is only meaningful after that call.
     */
    private Context mDisplayContext;
    public PririDexNotification() {
        // IntentService uses this name for its worker thread.
        super(PririDexNotification.class.getSimpleName());
    }

    /**
     * Removes both ids this class posts: 4000 for transmit mode and 4001 for the error
     * notification.
     */
    public static void cancelAllNotification(Context context) {
        SemLog.d(PririDexNotification.class.getSimpleName(), "cancelAllNotification");
        ActivityHelper.cancelNotification(context, 4000);
        ActivityHelper.cancelNotification(context, 4001);
    }

    public static void cancelNotification(Context context, int notificationId) {
        SemLog.d(PririDexNotification.class.getSimpleName(), "cancelNotification");
        ActivityHelper.cancelNotification(context, notificationId);
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same action and request code
     * 1. FLAG_IMMUTABLE stops the sender from filling in the intent. setPackage limits resolution
     * to this app's activities.
     */
    private PendingIntent createActivityIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(
                        context, 1, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Extras are not part of PendingIntent matching, so with FLAG_CANCEL_CURRENT the most recent
     * txEvent replaces any earlier one for this action.
     */
    private PendingIntent createErrorPendingIntent(Context context, String action, int txEvent) {
        Intent intent = new Intent(action);
        intent.putExtra("message", txEvent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * "android.substName" is the platform's substitute-app-name extra, so the notification header
     * shows the power share title instead of the app label.
     */
    private Bundle createNotificationExtras(Context context) {
        Bundle extras = new Bundle();
        extras.putString("android.substName",
                context.getString(R.string.power_share_title));
        return extras;
    }

    private int getErrorIcon() {
        return R.drawable.stat_notify_ultra_power_share_error;
    }

    private int getNotificationIcon() {
        return R.drawable.stat_notify_ultra_power_share0;
    }

    private void showNotification(Context context, ActivityHelper.NotificationBuilder builder, int notificationId) {
        builder.build().show(context, notificationId);
    }

    /**
     * Must run before anything is built in onHandleIntent, because every builder there uses
     * mDisplayContext.
     */
    private void updateDisplayContext() {
        mDisplayContext = this;

        // Bind the context to the default display when required
        if (DisplayUtils.needsDefaultDisplay(this)) {
            DisplayManager mDM = (DisplayManager) mDisplayContext.getSystemService(Context.DISPLAY_SERVICE);
            Display display = mDM.getDisplay(Display.DEFAULT_DISPLAY);
            // The display-bound context resolves strings and icons for the default display's
            // configuration.
            mDisplayContext = mDisplayContext.createDisplayContext(display);
        }
    }

    /**
     * Error notification on the ERROR channel. It is dismissible and cancelled on tap, and tapping
     * opens the error detail screen with txEvent attached. It shares the "PririDex" group with the
     * transmit-mode notification.
     */
    public ActivityHelper.NotificationBuilder buildErrorNotification(Context context,
            String title, String message, int txEvent) {
        ActivityHelper.NotificationBuilder builder = new ActivityHelper.NotificationBuilder(context, NotificationChannels.ERROR);
        builder
                .setSmallIcon(getErrorIcon())
                .addExtras(createNotificationExtras(context))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(createErrorPendingIntent(context, "com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_NOTIFICATION", txEvent))
                .setBigTextStyle(title, message)
                .setGroup("PririDex")
                .setAutoCancel(true)
                .setOngoing(false);
        return builder;
    }

    /**
     * Ongoing status notification that the user cannot swipe away. Its turn-off action only opens
     * a dialog activity and does not change any state itself. The "screen.res.tablet" property
     * picks the tablet or phone title.
     */
    public ActivityHelper.NotificationBuilder buildTxModeNotification(Context context) {
        ActivityHelper.NotificationBuilder builder = new ActivityHelper.NotificationBuilder(context, NotificationChannels.STATUS);
        String notificationText;

        notificationText = context.getResources().getString(R.string.power_share_notification_text_content);

        // setOnlyAlertOnce lets a repost under id 4000 update the visible notification without
        // sounding or vibrating again.
        builder
                .setSmallIcon(getNotificationIcon())
                .setOnlyAlertOnce()
                .addExtras(createNotificationExtras(context))
                .setContentTitle(context.getResources().getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                                ? R.string.power_share_notification_text_title_tablet
                                : R.string.power_share_notification_text_title_phone))
                .setContentText(notificationText)
                .setBigTextStyle(null, notificationText)
                .setContentIntent(createActivityIntent(context, "com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_SETTINGS"))
                .addAction(new NotificationCompat.Action.Builder(0,
                                context.getResources().getString(R.string.power_share_turn_off),
                                createActivityIntent(context, "com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_NOTIFICATION"))
                                .build())
                .setGroup("PririDex")
                .setAutoCancel(false)
                .setOngoing(true);

        return builder;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action;
        // A null intent, or one without an action, returns before the display context is touched.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action == null) {
            return;
        }
        SemLog.d(PririDexNotification.class.getSimpleName(), "onHandleIntent:" + action);
        updateDisplayContext();

        switch (action) {
            case "com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION": {
                // The value is -1 when the extra is missing. A null result from load skips both
                // the notification and the state change.
                int txEvent = intent.getIntExtra("message", -1);
                NotificationInfo info = new NotificationInfo().load(mDisplayContext, txEvent);
                if (info != null) {
                    showNotification(mDisplayContext, buildErrorNotification(mDisplayContext,
                                    info.getTitle(), info.getMessage(), txEvent),
                                    4001);
                    RxConnectionHandler pss = new RxConnectionHandler(mDisplayContext);
                    // The error path sets state 1 and the on path sets 0.
                    // PririDexRxConnectionReceiver also sets 1 on disconnect.
                    pss.setState(1);
                }
                break;
            }
            case "com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION": {
                showNotification(mDisplayContext, buildTxModeNotification(mDisplayContext),
                                4000);
                RxConnectionHandler pss = new RxConnectionHandler(mDisplayContext);
                pss.setState(0);
                break;
            }
            case "com.samsung.android.desktopmode.action.EXIT_DESKTOP_MODE": {
                // Leaving desktop mode clears only the error notification; the transmit-mode
                // notification under 4000 stays.
                cancelNotification(mDisplayContext,
                        4001);

                break;
            }
            default:
                // Unknown actions are only logged and nothing is posted.
                SemLog.e(PririDexNotification.class.getSimpleName(), "onHandleIntent Wrong case!!");
        }
    }
}
