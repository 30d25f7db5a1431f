/*
 * Posts notification 11 for system apps with unusual power use. The list comes in the "systemApp"
 * extra, is stored in systemApps by onHandleIntent, and is then read by showNotification. That
 * method hands the list on to AbnormalSystemAppDialog through the tap intent. A null intent does
 * nothing, but a missing or empty list still posts the notification.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.PowerConsumingInfo;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.dialog.AbnormalSystemAppDialog;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AbnormalSystemAppNotificationService extends IntentService {
    Context context;
    /**
     * Set on each handled intent and read by showNotification on the same worker thread, so it
     * always holds the latest intent's list.
     */
    private ArrayList<PowerConsumingInfo> systemApps;

    public AbnormalSystemAppNotificationService() {
        super("AbnormalSystemAppNotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can deliver a null intent, for example when the service is restarted, and
        // nothing is shown in that case.
        if (intent != null) {
            String action = (intent.getAction() == null) ? "" : intent.getAction();
            // The class loader must be set before the parcelable list is read, or
            // PowerConsumingInfo entries cannot be unmarshalled.
            intent.setExtrasClassLoader(PowerConsumingInfo.class.getClassLoader());
            systemApps = intent.getParcelableArrayListExtra("systemApp");
            SemLog.secV("AbnormalSystemAppNotificationService", "onHandleIntent, intent is not null");

            switch (action) {
                default:
                    // Recorded under the same id 11 used for notify below.
                    CommonUtils.recordNotification(11, context);
                    showNotification();
                    break;
            }
        }
    }

    private void showNotification() {
        SemLog.secV("AbnormalSystemAppNotificationService", "createNotification");
        Intent ntIntent = new Intent(AbnormalSystemAppNotificationService.this, AbnormalSystemAppDialog.class);
        // CLEAR_TOP with SINGLE_TOP reuses a dialog already on top and sends it the new intent
        // rather than stacking another copy.
        ntIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ntIntent.putParcelableArrayListExtra("systemApp", systemApps);
        // FLAG_UPDATE_CURRENT keeps the pending intent under request code 1004 but replaces its
        // extras, so a tap shows the newest list.
        PendingIntent notiInt = PendingIntent.getActivity(context, 1004, ntIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager ntManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.stat_notify_smart_manager)
                .setContentTitle(context.getString(R.string.notification_ab_system_app_title))
                .setContentText(context.getString(R.string.notification_ab_system_app_desc_tv))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(notiInt)
                .setColor(context.getColor(R.color.score_state_bad_color))
                .setStyle(new Notification.BigTextStyle().bigText(context.getString(R.string.notification_ab_system_app_desc_tv)))
                .build();

        // Local-only keeps it off paired devices, and auto-cancel removes it on tap.
        notification.flags |= Notification.FLAG_LOCAL_ONLY | Notification.FLAG_AUTO_CANCEL;
        ntManager.notify(11, notification);
    }
}
