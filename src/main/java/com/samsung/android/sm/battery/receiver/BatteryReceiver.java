/*
 * Dispatches battery-related system broadcasts by action string. The four handled actions enable
 * the fast wireless charging screen, record sleep-charging state changes, or hand app-widget
 * unbind and app-sleep notices to their notification services. Each case works only from the
 * incoming intent and the application context, and keeps no state between calls. Any other action
 * falls through the switch and does nothing. Service launches are wrapped so that a refused
 * startService is logged instead of escaping onReceive.
 */
package com.samsung.android.sm.battery.receiver;

import protection.pattern.BatteryFeatureUtil;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import battery.AdaptiveBatteryHelper;
import battery.BatteryProtectionSettings;

import com.samsung.android.sm.battery.service.AppRestrictionNotificationService;
import com.samsung.android.sm.battery.service.AppWidgetUnbindNotificationService;
import com.samsung.android.util.SemLog;

import app.feature.JalviBexUtil;
import debug.test.TestPreferenceHandler;
import app.device.DeviceVersion;
import app.compat.DcFeatureConfig;
import app.battery.JalviBex;

import hqm.HqmPackageProvider;

public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The application context is used for package-manager and service calls so that nothing
        // depends on the short-lived receiver context; the sleep-charging branch still passes the
        // original context.
        final Context mContext = context.getApplicationContext();
        String action = intent.getAction();

        Log.i("DC.BatteryReceiver", "Received : " + action);
        // Switching on a null String would throw, so a broadcast without an action is dropped here
        // after logging.
        if (action == null) {
            return;
        }

        Intent serviceIntent;
        ComponentName componentName;
        switch (action) {
            case "com.sec.android.settings.ENABLE_WIRELESS_CHARGER_MENU":
                // The activity is enabled only when a fast wireless charger is detected and the
                // ufast wireless property is on; otherwise the component's enabled state is left
                // as it was.
                if (AdaptiveBatteryHelper.isFastWirelessChargerConnected() && DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    PackageManager pm = mContext.getPackageManager();
                    Log.i("DC.BatteryReceiver", "Now fast wireless charger has been connected, so the menu should be enabled !!!");

                    try {
                        componentName = new ComponentName(HqmPackageProvider.PACKAGE_NAME,
                                "com.samsung.android.sm.battery.ui.fastwirelesscharging.FastWirelessActivity");
                        // DONT_KILL_APP keeps this process alive while the component state
                        // changes. The stored wireless charging mode is then read back and applied
                        // again, so the newly enabled screen and the charger agree.
                        pm.setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);

                        AdaptiveBatteryHelper.applyWirelessChargingMode(mContext,
                                AdaptiveBatteryHelper.getWirelessChargingMode(mContext));
                    } catch (Exception e) {
                        Log.e("DC.BatteryReceiver", "handleWirelessChargerMenu e=" + e);
                    }
                }
                break;
            case "com.samsung.server.BatteryService.action.ACTION_SLEEP_CHARGING":
                // On device versions of 160000 or higher the event is ignored entirely, and no
                // dump entry is written.
                if (DeviceVersion.getVersion() >= 160000) {
                    return;
                }
                String event = intent.getStringExtra("sleep_charging_event");
                String finishTime = intent.getStringExtra("sleep_charging_finish_time");
                // "on" and "update" store the finish time the same way; any other value, including
                // a missing extra (null), is handled as off.
                if ("on".equals(event)) {
                    SemLog.d("DC.BatteryReceiver", "SleepCharging on");
                    BatteryProtectionSettings.updateSleepCharging(context, finishTime);
                } else if ("update".equals(event)) {
                    SemLog.d("DC.BatteryReceiver", "SleepCharging update");
                    BatteryProtectionSettings.updateSleepCharging(context, finishTime);
                } else {
                    SemLog.d("DC.BatteryReceiver", "SleepCharging off");
                    BatteryFeatureUtil jalviBex = BatteryProtectionSettings.INSTANCE.getCurrentProtection();
                    // The stored finish time is cleared to an empty string only when the current
                    // protection is a JalviBexUtil; with any other protection the setting is left
                    // untouched.
                    if (jalviBex instanceof JalviBexUtil) {
                        JalviBexUtil adaptiveController = (JalviBexUtil) jalviBex;
                        Settings.Global.putString(context.getContentResolver(), "sleep_charging_finish_time", "");
                    }
                }
                // Every sleep-charging event reaching this point is appended to the test dump with
                // its raw extras, so a missing event or time appears as "null".
                new TestPreferenceHandler(context).saveDump("DC.BatteryReceiver",
                        "SleepCharging : " + event + ", restart Charging time : " + finishTime, System.currentTimeMillis());
                break;
            case "com.samsung.android.appwidget.action.APPWIDGET_UNBIND":
                serviceIntent = new Intent(mContext,
                        AppWidgetUnbindNotificationService.class);
                // The service matches on this explicit action string, and only the unbound
                // widget's package name is passed along.
                serviceIntent.setAction("com.samsung.android.sm.battery.service.AppWidgetUnbindNotificationService");
                serviceIntent.putExtra("appWidgetPackageName",
                        intent.getStringExtra("appWidgetPackageName"));
                try {
                    mContext.startService(serviceIntent);
                } catch (Exception e) {
                    SemLog.e("DC.BatteryReceiver", "Error in handleAppWidgetUnbindBroadcast e = " + e);
                }
                break;
            case "com.sec.android.mars.APP_SLEEP_NOTIFY":
                // The type and the parallel package-name and UID lists are copied across
                // unchanged; the service later checks that the two lists have equal length.
                serviceIntent = new Intent();
                serviceIntent.setClass(mContext, AppRestrictionNotificationService.class);
                serviceIntent.setAction("com.samsung.android.sm.ACTION_START_APP_SLEEP_NOTIFICATION_SERVICE");
                serviceIntent.putExtra("type", intent.getStringExtra("type"));
                serviceIntent.putExtra("specificpackagelist", intent.getStringArrayListExtra("specificpackagelist"));
                serviceIntent.putExtra("specificpackageUidlist", intent.getIntegerArrayListExtra("specificpackageUidlist"));
                try {
                    mContext.startService(serviceIntent);
                } catch (Exception e) {
                    SemLog.e("DC.BatteryReceiver", "Error in handleAppDisabledBroadcast e = " + e);
                }
        }
    }
}
