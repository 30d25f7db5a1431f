/*
 * Posts notification 2001 naming an app whose widget was unbound, using the package name sent by
 * BatteryReceiver or by a test action. The package is resolved to its visible label, falling back
 * to the raw package name when it is not found. The label is inserted into the notification body,
 * and each post is logged to the test dump.
 */
package com.samsung.android.sm.battery.service;

import debug.test.TestPreferenceHandler;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.lool.R;

import app.notification.NotificationBuilder;
import notification.NotificationCanceller;

import app.automation.settings.DebugLog;

public class AppWidgetUnbindNotificationService extends IntentService {
    public AppWidgetUnbindNotificationService service;

    public AppWidgetUnbindNotificationService() {
        super("AWUNotificationService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // service points at this instance and is assigned again in onHandleIntent; every later
        // call in the handler goes through it.
        service = this;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        service = this;
        String action = intent.getAction();
        if (action == null) {
            Log.d("AWUNotificationService", "Action is null");
            return;
        }
        if (!action.equals("com.samsung.android.sm.ACTION_TEST_APP_WIDGET_UNBIND")
                && !action.equals("com.samsung.android.sm.battery.service.AppWidgetUnbindNotificationService")) {
            return;
        }
        // Any earlier unbind notification is cancelled first, so only the most recent unbound
        // package is shown.
        NotificationCanceller.cancel(service, 2001);

        String fdofPkg;
        String pkgName = intent.getStringExtra("appWidgetPackageName");
        try {
            fdofPkg = service.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo.loadLabel(
                    service.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            fdofPkg = pkgName;
            DebugLog.log("NameNotFoundException : ", pkgName, "AWUNotificationService");
        }
        String title = service.getResources().getString(R.string.notification_fdof_title);
        String body = service.getResources().getString(R.string.notification_fdof_content, fdofPkg);

        NotificationBuilder builder = new NotificationBuilder(service, "BATTERY");
        builder.setSmallIcon(R.drawable.stat_notify_device_care);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setBigTextStyle(title, body);
        builder.setAutoCancel(true);
        NotificationCanceller n = builder.build();
        n.post(service, 2001);
        new TestPreferenceHandler(service).saveDump("AppWidgetUnbindNotification", "Notified",
                                System.currentTimeMillis());
    }
}
