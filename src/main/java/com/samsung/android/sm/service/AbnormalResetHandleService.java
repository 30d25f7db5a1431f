/*
 * Records each reported reset in a content-provider table and, when the recent history shows
 * repeated memory-leakable resets, posts a notification offering a reboot. onHandleIntent sets the
 * shared context and resources fields and passes the intent to handleAbnormalReset. That method
 * inserts the new row, checks the four newest rows, requires at least three days since the last
 * notification, and then calls handleNotificationTrigger. handleNotificationTrigger stores the
 * notification time before showAbnormalResetNotification builds and posts the notification, whose
 * actions go to ExternalRequestResetNotificationActionService.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import base.common.shared.core.database.AbnormalResetDbSchema;
import shared.lib.app.core.device.SemDeviceUtil;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

public class AbnormalResetHandleService extends IntentService {

    private Context context;
    private Resources resources;

    public AbnormalResetHandleService() {
        super("AbnormalResetHandleService");
    }

    private void handleAbnormalReset(Intent intent) {
        // A missing extra is stored as -1, which isMemoryLeakableHistory treats as not leakable.
        int abnormalReset = intent.getIntExtra("res", -1);

        // The insert comes before the query, so the report being handled is one of the four rows
        // checked.
        updateAbnormalResetTable(abnormalReset);

        long endDate = Calendar.getInstance().getTimeInMillis();
        long startDate = AppVersionPrefs.getInstance(context).getLastAbnormalResetNotiTime();

        try (Cursor cursor = context.getContentResolver().query(AbnormalResetDbSchema.AbnormalReset.CONTENT_URI,
                null, null, null, "_id DESC")) {
            if (isAbnormalResetCondition(cursor)) {
                SamsungAnalyticsLogger.insertEventLog(
                        resources.getString(R.string.screenID_AbnormalReset),
                        resources.getString(R.string.eventID_AbnormalReset_Apply));
            } else {
                SemLog.d("AbnormalResetHandleService", "It was not a condition for abnormal restart.");
                new EventLogger(context).log(AbnormalResetHandleService.class.getSimpleName()
                    , "It was not a condition for abnormal restart.", System.currentTimeMillis());
                return;
            }
        } catch (Exception e) {
            // An exception here means the history could not be checked, so no notification is posted.
            SemLog.e("AbnormalResetHandleService", "error e = " + e.toString());
            return;
        }

        // Check the 3-day rule
        if (259200000L > (endDate - startDate)) {
            SemLog.d("AbnormalResetHandleService", "It's been less than 3 days since Noti took place.");
            new EventLogger(context).log(AbnormalResetHandleService.class.getSimpleName()
                    , "It's been less than 3 days since Noti took place.", System.currentTimeMillis());
            return;
        }

        handleNotificationTrigger();
    }

    private boolean isAbnormalResetCondition(Cursor cursor) {

        // Fewer than four rows can never qualify. Otherwise the cursor starts before the first
        // row, so four moveToNext calls visit the four newest rows, and any one not equal to 1
        // fails the check.
        if (cursor.getCount() < 4) {
            return false;
        } else {
            for (int i = 0; i < 4; i++) {
                cursor.moveToNext();
                if (!isMemoryLeakableHistory(cursor)) {
                    return false;
                }
            }
        }

        return true;
    }

    private void handleNotificationTrigger() {
        AutoRestartHelper.prepareAbnormalResetNotification(context);

        // update last abnormal ops handled date.
        Calendar calendar = Calendar.getInstance();
        // The time is stored before posting, so the three-day window in handleAbnormalReset counts
        // from this moment.
        AppVersionPrefs.getInstance(context).setLastAbnormalResetNotiTime(calendar.getTimeInMillis());

        showAbnormalResetNotification();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SemLog.d("AbnormalResetHandleService", "Receiver triggered");

        // Set before the null check and before handleAbnormalReset, whose helpers all read these
        // fields.
        context = getBaseContext();
        resources = context.getResources();

        if (intent == null) {
            return;
        }

        handleAbnormalReset(intent);
    }

    private void trimAbnormalResetTable() {

        // Builds a selection that deletes rows whose _id is among the smallest N, with N bound to
        // 1 below; for ids 5, 6 and 7 only row 5 is removed.
        StringBuilder sb = new StringBuilder();
        sb.append("_id");
        sb.append(" IN (SELECT ");
        sb.append("_id");
        sb.append(" FROM ");
        sb.append("AbnormalReset");
        sb.append(" ORDER BY ");
        sb.append("_id");
        sb.append(" ASC");
        sb.append(" LIMIT ?)");

        String[] args = new String[1];
        args[0] = String.valueOf(1);
        context.getContentResolver().delete(AbnormalResetDbSchema.AbnormalReset.CONTENT_URI, sb.toString(), args);
    }

    private boolean isMemoryLeakableHistory(Cursor cursor) {

        // Only the stored value 1 counts; -1 and 0 do not.
        return 1 == cursor.getInt(cursor.getColumnIndex("memory_leakable_history"));
    }

    /**
     * Inserts abnormal reset data into the database, trimming the oldest row first when the table is full.
     *
     * @param abnormalReset
     *            value stored as the memory leakable history
     */
    public void updateAbnormalResetTable(int abnormalReset) {

        try (Cursor countCursor = context.getContentResolver().query(AbnormalResetDbSchema.AbnormalReset.CONTENT_URI, null,
                null, null, null)) {
            // One row is trimmed when the count exceeds 28, before the insert: with 29 rows, one
            // is deleted and the insert brings the total back to 29.
            if (countCursor.getCount() > 28) { // MAX : 28 rows
                trimAbnormalResetTable();
            }
        } catch (Exception e) {
            // A failed count query is only logged; the insert below still runs.
            SemLog.e("AbnormalResetHandleService", "error in updateAbnormalResetTable e = " + e.toString());
        }

        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        SemLog.d("AbnormalResetHandleService", "abnormalReset value : " + abnormalReset);

        try {
            ContentValues values = new ContentValues();
            values.put("memory_leakable_history", abnormalReset);
            // The timestamp is stored as a decimal string of epoch milliseconds.
            values.put("time_stamp", Long.toString(time));
            context.getContentResolver().insert(AbnormalResetDbSchema.AbnormalReset.CONTENT_URI, values);
        } catch (Exception e) {
            SemLog.e("AbnormalResetHandleService", "exception : " + e);
        }

    }

    private void showAbnormalResetNotification() {
        Intent deleteIntent = new Intent(context, ExternalRequestResetNotificationActionService.class);
        deleteIntent.setAction("abnormal_reset_notification_action_dismiss");
        deleteIntent.setPackage(context.getPackageName());
        Intent rebootNowIntent = new Intent(context, ExternalRequestResetNotificationActionService.class);
        rebootNowIntent.setAction("abnormal_reset_notification_action_now");
        rebootNowIntent.setPackage(context.getPackageName());

        // The tablet wording is chosen when the device reports the tablet screen feature;
        // otherwise the phone wording is used.
        String notiContent = context.getString(
                SemDeviceUtil.isFeatureEnabled("screen.res.tablet") ? R.string.abnormal_reset_notification_content_tablet
                : R.string.abnormal_reset_notification_content_phone);

        NotificationUtil.NotificationBuilder builder = new NotificationUtil.NotificationBuilder(context);
        builder.setChannelId(ActivityNavigationUtils.getNotificationChannel());
        builder.setTitle(context.getString(R.string.abnormal_reset_notification_title));
        builder.setContentText((CharSequence) notiContent);
        builder.setPriority(1);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        builder.setAlertForeground(true);
        builder.setStyle(new Notification.BigTextStyle().bigText(notiContent), null, notiContent);
        // Tapping the notification body sends the dismiss action, the same as the later button.
        builder.setContentIntent(PendingIntent
                .getService(context, 2359, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The later button reuses request code 2359 with the same intent, so it and the content
        // tap resolve to one PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras.
        builder.addAction(new Notification.Action.Builder(null,
                getString(R.string.abnormal_reset_notification_later_button,
                        getString(R.string.abnormal_reset_notification_later_button_sub)),
                PendingIntent
                        .getService(context, 2359, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
        // A separate request code, 2360, keeps the reboot-now PendingIntent distinct from the
        // dismiss one.
        builder.addAction(new Notification.Action.Builder(null, getString(R.string.kap_reboot_now), PendingIntent
                .getService(context, 2360, rebootNowIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());

        NotificationUtil noti = builder.build();
        noti.post(18, noti);
        SamsungAnalyticsLogger.insertEventLog(resources.getString(R.string.screenID_AbnormalReset),
                resources.getString(R.string.eventID_AbnormalReset_Noti));

        Log.v("AbnormalResetHandleService", "trigger abnormal reset notification");
        new EventLogger(context).log(AbnormalResetHandleService.class.getSimpleName()
                , "trigger abnormal reset notification", System.currentTimeMillis());
    }
}
