/*
 * Receives boot, threat-package, scan-status, widget-update and detection-update broadcasts. On
 * boot it migrates an older activation setting once and may resync the wifi-usage setting. Then,
 * for every action except detection updates, it stops unless the feature is enabled in the
 * settings provider. Intents that pass are forwarded to NotificationService, and the widget-update
 * alarm is rescheduled from the last scan time. When that time has already passed, the service is
 * started at once instead.
 */
package com.samsung.android.sm.ui.security;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.feature.UserIdProvider;
import com.samsung.android.sm.common.security.ProviderUris;
import com.samsung.android.sm.common.security.SecuritySettings;
import com.samsung.android.sm.common.security.SecurityStatusSync;
import com.samsung.android.util.SemLog;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Returns false when the disabling feature flag is set, when the query throws
     * SecurityException or yields no cursor, or when there is no row. Otherwise the "value" column
     * is passed to Boolean.parseBoolean, so only the text "true" in any letter case enables it,
     * and a null value gives false.
     */
    private boolean isSecurityFeatureEnabled(Context context) {
        if (SmApplication.hasFeature("security.antimalware.disable")) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.withAppendedPath(ProviderUris.SETTINGS_URI, "permission_function_usage"), null, null, null, null);
        } catch (SecurityException e) {
            SemLog.e("seatbelt", "SecurityException: " + e);
        }
        if (cursor == null) {
            return false;
        }
        String function = null;
        if (cursor.moveToFirst()) {
            function = cursor.getString(cursor.getColumnIndex("value"));
        }
        cursor.close();
        return Boolean.parseBoolean(function);
    }

    private void forwardIntentToService(Context context, Intent intent) {
        boolean forwardIntent = false;
        String action = intent.getAction();
        if (action.equals("android.intent.action.BOOT_COMPLETED") || action.equals("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED") || action.equals("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED")) {
            forwardIntent = true;
            // A boot or package broadcast carrying from_mpsm_mode=true is not forwarded.
            if (intent.getBooleanExtra("from_mpsm_mode", false)) {
                forwardIntent = false;
            }
        } else if (action.equals("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED")) {
            String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
            String serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS");
            // Only the foreground and background scans are forwarded, and only for their started,
            // completed and canceled states.
            if ((serviceName.equals("foreground_scan") || serviceName.equals("background_scan")) && (serviceStatus.equals("started") || serviceStatus.equals("completed") || serviceStatus.equals("canceled"))) {
                forwardIntent = true;
            }
        } else if ("com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE".equals(action)) {
            forwardIntent = true;
        }
        if (forwardIntent) {
            // The received intent itself becomes an explicit service intent, so its action and
            // extras reach NotificationService unchanged.
            intent.setClass(context, NotificationService.class);
            context.startService(intent);
        }
    }

    private void scheduleWidgetUpdate(Context context, long timeInterval) {
        Intent serviceIntent = new Intent(context, NotificationReceiver.class);
        // ELAPSED_REALTIME_WAKEUP matches the elapsedRealtime base. The same action
        // and request code 0 yield the same PendingIntent, so each call replaces the earlier alarm
        // rather than adding one.
        serviceIntent.setAction("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
        ((AlarmManager) context.getSystemService("alarm")).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeInterval, PendingIntent.getBroadcast(context, 0, serviceIntent, 0));
    }

    /**
     * Returns one week after the last scan minus the current time, in wall-clock milliseconds. For
     * example, a last scan at 1,000,000,000,000 with now at 1,000,300,000,000 gives 604,800,000 +
     * 1,000,000,000,000 − 1,000,300,000,000 = 304,800,000 ms. The result is zero or negative once
     * a scan is overdue. A parse failure leaves the value at 0, which triggers the fallback below.
     */
    private long getMillisUntilNextScan(Context context) {
        long lastScannedTime = 0;
        Cursor cursor2 = context.getContentResolver().query(Uri.withAppendedPath(ProviderUris.SETTINGS_URI, "last_scanned_time"), null, null, null, null);
        if (cursor2 != null) {
            if (cursor2.moveToFirst()) {
                try {
                    lastScannedTime = Long.parseLong(cursor2.getString(cursor2.getColumnIndex("value")));
                } catch (Exception e) {
                    SecurityLog.error("NotificationReceiver::updateWidget:failed to parse lastScannedTime");
                }
            }
            cursor2.close();
        }
        // Without a recorded scan, count from the initialization time instead
        if (lastScannedTime == 0) {
            cursor2 = context.getContentResolver().query(Uri.withAppendedPath(ProviderUris.SETTINGS_URI, "initialization_completed_time"), null, null, null, null);
            if (cursor2 != null) {
                if (cursor2.moveToFirst()) {
                    try {
                        lastScannedTime = Long.parseLong(cursor2.getString(cursor2.getColumnIndex("value")));
                    } catch (Exception e2) {
                        SecurityLog.error("NotificationReceiver::updateWidget:failed to parse initializationCompletedTime");
                    }
                }
                cursor2.close();
            }
        }
        // 604800000 ms is one week
        if (lastScannedTime > 0) {
            return (604800000 + lastScannedTime) - System.currentTimeMillis();
        }
        // With neither time recorded, or with a non-positive stored value, a full week is
        // returned.
        return 604800000;
    }

    private void handleServiceIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE")) {
            long timeInterval = getMillisUntilNextScan(context);
            // A positive interval arms the alarm. An overdue or exactly-due interval starts
            // NotificationService immediately with the widget-update action.
            if (timeInterval > 0) {
                scheduleWidgetUpdate(context, timeInterval);
            } else {
                Intent widgetIntent = new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
                widgetIntent.setPackage(context.getPackageName());
                widgetIntent.setClass(context, NotificationService.class);
                context.startService(widgetIntent);
            }
        } else if (action.equals("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED")) {
            String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
            String serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS");
            if ((serviceName.equals("foreground_scan") || serviceName.equals("background_scan")) && serviceStatus.equals("completed")) {
                // A completed scan restarts the one-week wait from now, replacing any alarm set
                // earlier.
                scheduleWidgetUpdate(context, 604800000);
            }
        }
    }

    public void onReceive(Context context, Intent intent) {
        SecurityLog.debug("NotificationReceiver::onReceive: " + ((intent == null || intent.getAction() == null) ? "" : intent.getAction()));
        if (intent == null || intent.getAction() == null) {
            Log.w("seatbelt", "intent or action is null");
            return;
        }
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Log.i("seatbelt", "Receive intent = " + intent.getAction());
            if (SmApplication.hasFeature("security.antimalware.disable")) {
                Log.i("seatbelt", "feature is disabled");
            } else {
                AntiMalwareSetting antiMalwareSetting = new AntiMalwareSetting(context);
                AntiMalwareSetting.ProductVersion productVersion = antiMalwareSetting.getProductVersion();
                SecuritySettings settings = new SecuritySettings(context);
                // Migration runs only for the four listed older product versions and only while
                // the exported flag is unset.
                if ((productVersion != AntiMalwareSetting.ProductVersion.SM_V1 && productVersion != AntiMalwareSetting.ProductVersion.SM_1_TABLET && productVersion != AntiMalwareSetting.ProductVersion.SM_V2 && productVersion != AntiMalwareSetting.ProductVersion.DS_V1) || settings.isOldSettingExported()) {
                    Log.w("seatbelt", "no need to export old setting");
                } else {
                    antiMalwareSetting.loadOldSetting(productVersion);
                    Log.w("seatbelt", "old setting for feature = " + antiMalwareSetting.isOldSettingActivated());
                    // The exported flag is set only when the old setting was active, so an
                    // inactive old setting is loaded again on each boot.
                    if (antiMalwareSetting.isOldSettingActivated()) {
                        Log.i("seatbelt", "Export activation status. from " + productVersion);
                        settings.setActivated(true);
                        settings.setOldSettingExported(true);
                        antiMalwareSetting.clearOldSetting();
                    }
                }
                if ("ChinaNalSecurity".equals(UserIdProvider.getFeatureString("CscFeature_Common_ConfigLocalSecurityPolicy"))) {
                    Boolean wifiSetting = settings.getWifiUsage();
                    if (settings.getWifiUsage() != wifiSetting.booleanValue()) {
                        Log.i("seatbelt", "Synchronizes wifi usage setting: " + wifiSetting);
                        settings.setWifiUsage(wifiSetting.booleanValue());
                    }
                }
            }
        }
        // Detection updates bypass the enabled check; every other action, including boot, stops
        // here when the feature is off.
        if (!"com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE".equals(intent.getAction()) && !isSecurityFeatureEnabled(context)) {
            SecurityLog.error("NotificationReceiver::feature is not either activated or enabled");
            return;
        }
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            // Status sync on boot happens only after the enabled check has passed.
            new SecurityStatusSync(context).sync();
        }
        // Both run for each intent that gets this far. Forwarding and rescheduling are
        // independent, so a completed-scan status is both forwarded and used to re-arm the alarm.
        forwardIntentToService(context, intent);
        handleServiceIntent(context, intent);
    }
}
