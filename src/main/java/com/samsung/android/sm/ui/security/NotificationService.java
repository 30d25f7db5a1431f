/*
 * Decides for each delivered intent whether the security status notification should change, and if
 * so posts, updates or cancels a single notification under one fixed tag and id. onHandleIntent
 * first filters intents through shouldNotify, then counts rows in the threat and risk app
 * providers and passes the intent and both counts to getNotificationType. The switch on the chosen
 * type reconfigures the builder made in onCreate and posts it. Afterwards it records the type and
 * may call CommonUtils.notifySecurityChanged. The static type and percentage outlive each service
 * instance, so the next intent can compare against the last posted type and reuse the scan
 * progress.
 */
package com.samsung.android.sm.ui.security;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.data.ProviderUris;
import com.samsung.android.sm.common.data.SecuritySettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.history.AppHistoryManager;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

public class NotificationService extends IntentService {
    private NotificationHelper.NotificationBuilder notificationBuilder;
    private NotificationHelper notification;
    private NotificationManager notificationManager;
    private ContentObserver observer;
    /**
     * Last type handled, kept static so it survives the onDestroy that follows each batch of
     * intents; the scan-complete case compares against it to avoid posting twice.
     */
    private static NotificationType notificationType = NotificationType.NOTIFICATION_TYPE_BLANK;
    /**
     * Last scan progress, from 0 to 100, set by the scan-progress intents in getNotificationType
     * and read by the scanning progress bar and by getScanStateType.
     */
    private static int scanPercentage = 0;

    public NotificationService() {
        super(NotificationService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SemLog.d("NotificationService", "onCreate");
        // Default tap target for the notification; the detected-threat and scan-complete cases
        // replace it with the security activity intent, while the scanning case keeps whatever was
        // set last.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_OPEN_SECURITY_CLEAN_ANIM");
        intent.putExtra("fromNoti", true);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new NotificationHelper.NotificationBuilder(getApplicationContext());
        // Baseline settings for an idle, dismissable notification; each switch case below
        // overrides only what it needs on this same builder instance.
        notificationBuilder.setPriority(0)
                .setCategory("status")
                .setDefaults(4)
                .setColor(getResources().getColor(R.color.security_notification_color))
                .setSmallIcon(R.drawable.stat_notify_smart_manager)
                .setOngoing(false)
                .setAutoCancel(true)
                .setProgress(0, 0, false)
                .setContentTitle(getResources().getString(R.string.title_security))
                .setContentText(getResources().getString(getScanningTitleRes()))
                .setShowWhen(true)
                .setContentIntent(contentIntent);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        SecurityLog.add("NotificationService:onStartCommand");
        // Asks the system to restart the service and deliver the same intent again if the process
        // dies before onHandleIntent finishes.
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SemLog.d("NotificationService", "onHandleIntent");
        if (!shouldNotify(intent)) return;

        Cursor cursor;
        int threatTotal = 0;
        // Only the row counts matter here; a null cursor leaves the count at 0.
        cursor = getContentResolver().query(ProviderUris.THREAT_APPS_URI, null, null, null, null);
        if (cursor != null) {
            threatTotal = cursor.getCount();
            cursor.close();
        }

        int malwareTotal = 0;
        cursor = getContentResolver().query(ProviderUris.RISK_APPS_URI, null, null, null, null);
        if (cursor != null) {
            malwareTotal = cursor.getCount();
            cursor.close();
        }

        Intent activityIntent = new Intent(CommonUtils.getSecurityActivityAction());
        activityIntent.putExtra("fromNoti", true);

        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Computed after both counts so the scan-closed and package-removed cases can tell whether
        // anything is still flagged.
        NotificationType type = getNotificationType(intent, threatTotal, malwareTotal);

        Log.d("NotificationService", "BEFORE notificationType = " + type + " mNotificationType = " + notificationType);

        int totalCount = threatTotal + malwareTotal;
        String text = null;
        String subText = null;

        switch (type) {
            // getNotificationType picks this case only when at least one count is positive, so
            // totalCount is at least 1 and the badge is always shown. With 1 app the singular
            // message is used; with 3 apps the plural message is formatted with 3.
            case NOTIFICATION_TYPE_DETECTED_THREAT:
                // Records the flagged apps in app history before the alert is posted.
                saveAppHistory();
                String securityName = getResources().getString(R.string.app_name);
                if (totalCount == 1) {
                    text = String.format(getResources().getString(R.string.notification_security_result_message_one), securityName);
                } else {
                    text = String.format(getResources().getString(R.string.notification_security_result_message_other), Integer.valueOf(totalCount), securityName);
                }

                subText = getResources().getQuantityString(R.plurals.security_result_message, totalCount, Integer.valueOf(totalCount));
                boolean threatsFound = totalCount > 0;
                notificationBuilder.setOngoing(false)
                        .setContentTitle(getResources().getString(R.string.title_security))
                        .setProgress(0, 0, false)
                        .setPriority(1)
                        .setAutoCancel(true)
                        .setSubText(subText)
                        .setContentIntent(contentIntent)
                        .setContentText(text)
                        .setStyle(new Notification.BigTextStyle().bigText(text), null, text)
                        .setShowBadge(threatsFound)
                        .setOnlyAlertOnce(false)
                        .setDefaults(1)
                        .setChannelId("DeviceMaintenanceNoSound");

                // Builder fields not set in this case, such as sub-text and style from an earlier
                // case, keep their previous values because the builder is shared.
                notification = notificationBuilder.build();
                notification.post("com.samsung.android.sm.security.NotificationService", 8192, notification);
                break;
            case NOTIFICATION_TYPE_SCANNING:
                SemLog.d("NotificationService", "NOTIFICATION_TYPE_SCANNING mPercentage:" + scanPercentage);
                // Ongoing and non-cancelable while scanning; alert-once keeps each progress
                // update, for example 40 then 60, from alerting the user again.
                notificationBuilder.setOngoing(true)
                        .setContentTitle(getResources().getString(R.string.title_security))
                        .setProgress(100, scanPercentage, false)
                        .setPriority(0)
                        .setAutoCancel(false)
                        .setWhen(System.currentTimeMillis())
                        .setContentText(getResources().getString(getScanningTitleRes()))
                        .setOnlyAlertOnce(true);

                notification = notificationBuilder.build();
                notification.post("com.samsung.android.sm.security.NotificationService", 8192, notification);
                break;
            case NOTIFICATION_TYPE_SCAN_COMPLETE:
                // Posts only on the first change to scan-complete, so a repeated scan-closed
                // intent at 100 does not post a second completion notice.
                if (type != notificationType) {
                    subText = getResources().getString(R.string.security_scan_completed);
                    notificationBuilder.setOngoing(false).
                            setContentTitle(getResources().getString(R.string.title_security)).
                            setProgress(0, 0, false).
                            setPriority(0).
                            setAutoCancel(true).
                            setSubText(subText).
                            setWhen(System.currentTimeMillis()).
                            setContentIntent(contentIntent).
                            setContentText(subText).
                            setOnlyAlertOnce(false).
                            setDefaults(1).
                            setChannelId("DeviceMaintenanceNoSound");

                    notification = notificationBuilder.build();
                    notification.post("com.samsung.android.sm.security.NotificationService", 8192, notification);
                }
                break;
            case NOTIFICATION_TYPE_CANCEL:
                // Removes the notification when a scan ends early with nothing found or when the
                // last flagged package is removed.
                NotificationHelper.cancel("com.samsung.android.sm.security.NotificationService", 8192, this.getApplicationContext());
                break;
            default:
                break;
        }
        // Stored for every type, including BLANK, so the next intent compares against what was
        // handled last.
        notificationType = type;

        // Runs after the notification work, whichever type was chosen.
        if (isRefreshAction(intent)) {
            CommonUtils.notifySecurityChanged(getApplicationContext());
        }
    }

    /**
     * Builds one AppData list with threat apps first and risk apps after them, then writes it to
     * app history. No history is written when both lists are empty.
     */
    public void saveAppHistory() {
        ArrayList<AppData> list = new ArrayList<>();

        SecuritySettings secSettings = new SecuritySettings(getApplicationContext());
        List<PkgUid> valueList = secSettings.getThreatApps();
        for (PkgUid puid : valueList) {
            AppData appData = new AppData(puid.getPackageName(), puid.getUid());

            list.add(appData);
            SemLog.secD("NotificationService", "1 list : " + appData.getPackageName());
        }

        List<PkgUid> valueList2 = secSettings.getRiskApps();
        for (PkgUid puid : valueList2) {
            AppData appData = new AppData(puid.getPackageName(), puid.getUid());

            list.add(appData);
            SemLog.secD("NotificationService", "2 list : " + appData.getPackageName());
        }

        if (list.size() > 0) {
            AppHistoryManager ah = new AppHistoryManager(getApplicationContext());

            ah.addHistory(getApplicationContext(), list, 10);
        }
    }

    @Override
    public void onDestroy() {
        SemLog.d("NotificationService", "onDestroy !!!");
        // Dropping the builder leaves it unusable after destroy; onCreate builds a new one for the
        // next instance.
        notificationBuilder = null;
        unregisterObserver();
        super.onDestroy();
    }

    /**
     * The detection-update action counts as enabled without any checks. Otherwise, when the
     * disable property is off, the stored value for the permission_function_usage setting is
     * parsed as a boolean. A missing row gives a null value, which parses to false, and a null
     * cursor also gives false.
     */
    private boolean isAntimalwareEnabled(Context context, Intent intent) {
        boolean enabled = false;

        if ("com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE".equals(intent.getAction())) {
            enabled = true;
        } else if (!SmApplication.isPropertyEnabled("security.antimalware.disable")) {
            String value = null;
            Cursor cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(ProviderUris.SETTINGS_URI, "permission_function_usage"), null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
                cursor.close();
                enabled = Boolean.parseBoolean(value);
            }
        }

        return enabled;
    }

    /**
     * The order of checks matters. Scan-progress OPENED resets the percentage to 0 and ONGOING
     * reads the percentage extra, defaulting to 0; both give SCANNING. CLOSED reads the final
     * percentage and defers to getScanStateType. A foreground-scan status change gives BLANK,
     * which posts nothing. Package removal gives DETECTED_THREAT while anything is still flagged,
     * otherwise CANCEL. Every other action falls through to getDefaultType.
     */
    private NotificationType getNotificationType(Intent intent, int threatCounts, int malwareCounts) {
        // The scan status lookups here only feed this log line; they do not affect the result.
        SemLog.d("NotificationService", "foreground:" + getForegroundScanStatus() + " // background:" + getBackgroundScanStatus());

        boolean isDetected = (threatCounts > 0 || malwareCounts > 0);

        if (intent != null) {
            SemLog.d("NotificationService", "intent action : " + intent.getAction().toString());
            String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
            SemLog.d("NotificationService", "serviceName:" + serviceName + " // serviceStatus:" + intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS"));

            if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_OPENED".equals(intent.getAction())) {
                SemLog.d("NotificationService", "Notification Scan Starts");

                scanPercentage = 0;
                return NotificationType.NOTIFICATION_TYPE_SCANNING;
            } else if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING".equals(intent.getAction())) {
                scanPercentage = intent.getIntExtra("percentage", 0);
                return NotificationType.NOTIFICATION_TYPE_SCANNING;
            } else if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSED".equals(intent.getAction())) {
                scanPercentage = intent.getIntExtra("percentage", 0);
                return getScanStateType(isDetected);
            } else if ("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED".equals(intent.getAction()) && "foreground_scan".equals(serviceName)) {
                return NotificationType.NOTIFICATION_TYPE_BLANK;
            } else if ("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED".equals(intent.getAction())) {
                return isDetected ? NotificationType.NOTIFICATION_TYPE_DETECTED_THREAT : NotificationType.NOTIFICATION_TYPE_CANCEL;
            }
        }
        return getDefaultType(isDetected);
    }

    private NotificationType getDefaultType(boolean isDetected) {
        return isDetected ? NotificationType.NOTIFICATION_TYPE_DETECTED_THREAT : NotificationType.NOTIFICATION_TYPE_BLANK;
    }

    /**
     * A detected app always wins. Otherwise a scan that reached 100 gives SCAN_COMPLETE and any
     * lower value gives CANCEL: for example, closing at 60 with zero counts clears the
     * notification.
     */
    private NotificationType getScanStateType(boolean isDetected) {
        return isDetected ? NotificationType.NOTIFICATION_TYPE_DETECTED_THREAT :
                (scanPercentage == 100) ? NotificationType.NOTIFICATION_TYPE_SCAN_COMPLETE : NotificationType.NOTIFICATION_TYPE_CANCEL;
    }

    /**
     * Returns the status column of the foreground_scan row, or "terminated" when there is no
     * cursor, no row or a null value.
     */
    private String getForegroundScanStatus() {
        String status = "terminated";
        Cursor cursor = getContentResolver().query(Uri.withAppendedPath(ProviderUris.SERVICE_STATUS_URI,
                "foreground_scan"), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String temp = cursor.getString(cursor.getColumnIndex("status"));
                if (temp != null) status = temp;
            }
            cursor.close();
        }
        return status;
    }

    /**
     * Same lookup as getForegroundScanStatus, for the background_scan row with the same
     * "terminated" fallback.
     */
    private String getBackgroundScanStatus() {
        String status = "terminated";
        Cursor cursor = getContentResolver().query(Uri.withAppendedPath(ProviderUris.SERVICE_STATUS_URI,
                "background_scan"), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String temp = cursor.getString(cursor.getColumnIndex("status"));
                if (temp != null) status = temp;
            }
            cursor.close();
        }
        return status;
    }

    /**
     * Returns false for a null intent, a null action or disabled anti-malware. Otherwise each
     * action in the listed set passes. Any other action passes only when it is a service status
     * change for the foreground or background scan with status started, completed or canceled, or
     * when it is the emergency-mode-disabled action.
     */
    private boolean shouldNotify(Intent intent) {
        boolean notified = false;

        if (intent != null && isAntimalwareEnabled(getApplicationContext(), intent)) {
            String action = intent.getAction();
            if (action != null) {
                if (!action.equals(Intent.ACTION_BOOT_COMPLETED)
                        && !action.equals("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE")
                        && !action.equals("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED")
                        && !action.equals("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED")
                        && !action.equals("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_OPENED")
                        && !action.equals("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING")
                        && !action.equals("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSED")
                        && !action.equals("com.samsung.android.sm.security.ACTION_NOTIBAR_DISSAPPER")
                        && !action.equals("com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE")) {
                    if (action.equals("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED")) {
                        String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
                        String serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS");
                        if ((serviceName.equals("foreground_scan")
                                || serviceName.equals("background_scan"))
                                && (serviceStatus.equals("started")
                                    || serviceStatus.equals("completed")
                                    || serviceStatus.equals("canceled"))) {
                            return true;
                        }
                    }
                    if ("com.samsung.android.sm.security.service.ACTION_EMERGENCY_MODE_DISABLED".equals(action)) {
                        return true;
                    }
                } else {
                    notified = true;
                }
            }
        }
        return notified;
    }

    /**
     * True for an added threat package, a detection update, or a background scan status change to
     * completed or canceled; a foreground scan change never triggers a refresh.
     */
    private boolean isRefreshAction(Intent intent) {
        boolean shouldRefresh = false;

        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED")) {
                    shouldRefresh = true;
                } else if ("com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE".equals(action)) {
                    shouldRefresh = true;
                } else if (action.equals("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED")) {
                    String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
                    String serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS");
                    if (serviceName.equals("background_scan")
                            && (serviceStatus.equals("completed")
                                || serviceStatus.equals("canceled"))) {
                        shouldRefresh = true;
                    }
                }
            }
        }
        return shouldRefresh;
    }

    private void unregisterObserver() {
        // Setting the field to null under the lock means a second call does nothing.
        synchronized (this) {
            if (observer != null) {
                getContentResolver().unregisterContentObserver(observer);
                observer = null;
            }
        }
    }

    /**
     * Tablet builds show the tablet wording and all others show the phone wording, chosen by the
     * screen.res.tablet property.
     */
    private int getScanningTitleRes() {
        return SmApplication.isPropertyEnabled("screen.res.tablet")
                ? R.string.security_scanning_applications_tablet : R.string.security_scanning_applications_phone;
    }

    /**
     * Outcome of getNotificationType: BLANK posts nothing, DETECTED_THREAT and SCAN_COMPLETE post
     * results, SCANNING posts progress, and CANCEL removes the notification.
     */
    enum NotificationType {
        NOTIFICATION_TYPE_BLANK, NOTIFICATION_TYPE_DETECTED_THREAT, NOTIFICATION_TYPE_SCANNING,
        NOTIFICATION_TYPE_SCAN_COMPLETE, NOTIFICATION_TYPE_CANCEL
    }
}
