/*
 * Shows a notification leading to the app power management screen, but only the first time it is
 * asked to. When an intent with the start action arrives, checkAndNotify reads a boolean
 * preference and, while it is still false, shows the notification and then sets the preference to
 * true. The context field is filled from the base context in onStartCommand. checkAndNotify and
 * postNotification read it for preferences, resources and building the notification.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.performance.PrefsHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.AppPowerManagementActivity;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;

public class AppDisabledNotificationService extends IntentService {

    /**
     * Set in onStartCommand before super.onStartCommand hands the intent on, so it is normally
     * ready when onHandleIntent runs; checkAndNotify fills it again if it is still null.
     */
    private Context context;
    private static final String ACTION_START_APP_DISABLED_NOTIFICATION_SERVICE = "com.samsung.android.sm.ACTION_START_APP_DISABLED_NOTIFICATION_SERVICE";

    public AppDisabledNotificationService(){
        super("AppDisabledNotificationService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        if ( intent == null ) {
            return;
        }

        // it depends on some intent action.
        if (intent.getAction() != null) {
            // A null action, or any action other than the start action, is ignored.
            switch(intent.getAction()){
                case ACTION_START_APP_DISABLED_NOTIFICATION_SERVICE:
                    checkAndNotify();
                    break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        this.context = getBaseContext();
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not restart the service after its process is
        // killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void checkAndNotify() {
        if(context == null) {
            // If the base context is still null the event is dropped with an error log rather than
            // posting.
            context = getBaseContext();

            if(context == null) {
                Log.e("AppDisabledNotificationService", "Context is null but we can not know the root cause. So drop this event");
                return;
            }
        }

        boolean hasEverPosted = PrefsHelper.getInstance(context).getBoolean("key_have_ever_posted_app_disabled_notification");

        // The flag is written only after postNotification returns, so if posting throws, the flag
        // stays false and the next start tries again.
        if ( !hasEverPosted ) {
            postNotification();
            PrefsHelper.getInstance(context).putBoolean("key_have_ever_posted_app_disabled_notification",
                    true);
        }
    }

    private void postNotification() {
        int notiId = 1009;

        // Any earlier notification with id 1009 is cancelled before the new one is shown under the
        // same id.
        NotificationUtil.cancelNotification(notiId,context);

        Intent appPowerManagementActivityIntent = new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
        // The intent names AppPowerManagementActivity and this package explicitly; NEW_TASK with
        // CLEAR_TASK starts it in a fresh task, clearing any existing one.
        appPowerManagementActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appPowerManagementActivityIntent.setClass(context, AppPowerManagementActivity.class);
        appPowerManagementActivityIntent.setPackage(context.getPackageName());

        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request code 4105
        // before a new one is made.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                4105, appPowerManagementActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationUtil.NotificationBuilder builder = new NotificationUtil.NotificationBuilder(context);
        builder.setChannelId(ActivityNavigationUtils.getChannelId());
        builder.setTitle(context.getResources().getString(R.string.notification_app_disabled_title));
        builder.setContentText((CharSequence) context.getResources().getString(R.string.notification_app_disabled_description));
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntent);
        builder.setColor(context.getColor(R.color.score_state_bad_color));

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle()
                .bigText(context.getResources().getString(R.string.notification_app_disabled_description));

        // The same description string is used for the content text and the expanded big-text
        // style.
        builder.setStyle(bigTextStyle, null, context.getResources().getString(R.string.notification_app_disabled_description));
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        builder.setShowWhen(false);
        builder.setLocalOnly(true);

        // The action button reuses the PendingIntent of the notification body, so both open the
        // same screen.
        Notification.Action action = new Notification.Action.Builder(
                null,
                context.getResources().getString(R.string.battery_settings_title),
                pendingIntent).build();
        builder.addAction(action);

        NotificationUtil notiUtil = builder.build();
        notiUtil.show(notiId, notiUtil);
    }

}
