/*
 * Handles one power share status change: it broadcasts the event inside the app, resets the
 * power_share preferences through GradientHelper, logs connection start and end times, and on
 * TX_ENABLED may ask an external tips service to show a first-use hint. service and event are
 * public fields with no constructor to set them, so both must be assigned before run.
 */
package app.priridex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.service.PririDexBatteryEventService;
import com.samsung.android.util.SemLog;

import app.graphics.GradientHelper;

import app.compat.BuildVersion;
import app.util.DeviceInfoUtils;

import dalrerio.PririDexUtils;
import dalrerio.WirelessTxStatus;

public final class PririDexStatusTask implements Runnable {
    public PririDexBatteryEventService service;
    public WirelessTxStatus event;

    @Override
    public void run() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT");
        intent.putExtra("event", event);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
        GradientHelper.resetPrefs(service, "power_share");
        // A disconnect time is logged only if is_before_connected was set by an earlier connect,
        // and the flag is cleared afterward, so repeated disable events log nothing more. A
        // disable with the flag unset still falls through to the connect check.
        if (event.isTxDisabled() && service.getSharedPreferences("power_share", Context.MODE_PRIVATE).getBoolean("is_before_connected", false)) {
            PririDexUtils.sendConnectionTimeLog(service, false);
            SharedPreferences.Editor ed = service.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit();
            ed.putBoolean("is_before_connected", false);
            ed.apply();
        } else if (event.isRxConnected()) {
            PririDexUtils.sendConnectionTimeLog(service, true);
            SharedPreferences.Editor ed = service.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit();
            ed.putBoolean("is_before_connected", true);
            ed.apply();
        }
        if (event == WirelessTxStatus.TX_ENABLED) {
            PackageManager pm = service.getPackageManager();
            // checkPermission returns 0 when the permission is granted; any other result means the
            // other app cannot post notifications, so the hint is skipped.
            if (pm.checkPermission("android.permission.POST_NOTIFICATIONS", "com.samsung.android.app.tips") != 0) {
                SemLog.d("DC.PririDexModuleCommon", "tips don't have POST_NOTIFICATIONS permission");
                return;
            }
            if (DeviceInfoUtils.isFoldDevice() && BuildVersion.getPlatformInt() > 140100) {
                SharedPreferences pref = service.getSharedPreferences("power_share", Context.MODE_PRIVATE);
                boolean firstRun = pref.getBoolean("is_power_share_first_run", true);
                // The flag defaults to true and is cleared only after startForegroundService
                // returns a component, so a start that returns null or throws is tried again on
                // the next TX_ENABLED event.
                if (firstRun) {
                    try {
                        Intent jitIntent = new Intent();
                        jitIntent.setClassName("com.samsung.android.app.tips", "com.samsung.android.app.tips.TipsIntentService");
                        jitIntent.putExtra("tips_extras", 8);
                        jitIntent.putExtra("tips_extras2", "BATT_9002");
                        jitIntent.putExtra("tips_extras3", service.getString(R.string.power_share_JIT_description));
                        jitIntent.putExtra("tips_extras4", service.getString(R.string.power_share_JIT_title));
                        ComponentName result = service.startForegroundService(jitIntent);
                        SemLog.i("DC.PririDexModuleCommon", "startJITService result = " + result);
                        if (result != null) {
                            SharedPreferences.Editor ed = service.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit();
                            ed.putBoolean("is_power_share_first_run", false);
                            ed.apply();
                        }
                    } catch (Exception e) {
                        SemLog.e("DC.PririDexModuleCommon", "err", e);
                    }
                }
            }
        }
    }
}
