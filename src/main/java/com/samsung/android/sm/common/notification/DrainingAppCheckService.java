/*
 * Responds to the system battery-abuse broadcast by finding apps that drain the battery and
 * starting the matching notification services. onHandleIntent logs each action with EventLogger
 * and stops while the optimization master switch is off. It runs checkDrainingApps only for
 * BATTERY_ABUSE, and only when the battery.app.powersaving feature is enabled. checkDrainingApps
 * stores the filtered result in drainedApps, which showSystemAppNotification sends as an extra, so
 * the field must be filled before that call.
 */
package com.samsung.android.sm.common.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.base.AppListQuery;
import com.samsung.android.sm.base.DrainingAppUtils;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.PowerConsumingInfo;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.opt.optimizer.DrainingAppFilter;
import com.samsung.android.sm.opt.optimizer.OptimizationSwitchChecker;
import com.samsung.android.sm.ui.notification.AbnormalBatteryNotificationService;
import com.samsung.android.sm.ui.notification.AbnormalSystemAppNotificationService;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class DrainingAppCheckService extends IntentService {
    private Context appContext;
    /**
     * Filtered draining apps from the last check, read by showSystemAppNotification; it holds a
     * meaningful value only after checkDrainingApps has set it.
     */
    private ArrayList<PowerConsumingInfo> drainedApps;
    public DrainingAppCheckService()
    {
      super("DrainingAppCheckService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
      super.onStartCommand(intent, flags, startId);
      return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    	// The context is reassigned on each intent, before any helper uses it.
    	appContext = getBaseContext();
        boolean isMasterSwitchOff = new OptimizationSwitchChecker(appContext, false).isMasterSwitchOff();
        Log.v("DrainingAppCheckService", "isMasterSwitchOff : " + isMasterSwitchOff);
        EventLogger batteryDrainLogger = new EventLogger(appContext);
        if(isMasterSwitchOff){
            batteryDrainLogger.log("BatteryDrain", "Master switch off", System.currentTimeMillis());
            return;
        }
        else if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            batteryDrainLogger.log("BatteryDrain", action, System.currentTimeMillis());
            if ("sec.intent.action.BATTERY_ABUSE".equals(action)) {
                if (SmApplication.isFeatureEnabled("battery.app.powersaving")) {
                    checkDrainingApps();
                }
            } else {
                SemLog.secW("DrainingAppCheckService", "Battery abuse action is not defined in system");
            }
        }
    }

    public void showBatteryNotification(Context context){
		Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_ABNORMAL_BATTERY_USAGE");
        intent.setClass(context.getApplicationContext(), AbnormalBatteryNotificationService.class);
    	context.startService(intent);
    }

    public void showSystemAppNotification(Context context){
		Intent intent = new Intent();
        intent.setClass(context, AbnormalSystemAppNotificationService.class);
        // Sends the drainedApps list as parcelables under "systemApp".
        intent.putParcelableArrayListExtra("systemApp", drainedApps);
    	context.startService(intent);
    }
    
    private void checkDrainingApps() {
    	// The pairs AppListQuery returns for 1 are passed to getDrainingApps, and refresh runs
    	// before getDrainingApps reads its data.
    	final ArrayList<PkgUid> includeAppList = AppListQuery.getPkgUids(appContext.getContentResolver(), 1);
        DrainingAppUtils.refresh(appContext);
        
        ArrayList<PowerConsumingInfo> appList = DrainingAppUtils.getDrainingApps(appContext, includeAppList);
        DrainingAppFilter drainingAppFilter = new DrainingAppFilter(appContext);
        if(appList != null){
        	EventLogger bdl = new EventLogger(appContext);
        	bdl.log("BatteryDrain", "FW appSize" + appList.size(), System.currentTimeMillis());
            SemLog.secV("DrainingAppCheckService", "Drained app size = " + appList.size());
            drainedApps = drainingAppFilter.filter(appList);
        	// The drain-type flags, kept in appSize, decide which notifications start. When (flags
        	// & 6) == 6, as with 7, both the battery and (if enabled) the system-app notification
        	// start. When it equals 4, as with 5, only the system-app one starts. Any other value,
        	// including 0 and 2, starts only the battery one.
        	final int appSize = drainingAppFilter.getDrainTypeFlags();
            if(drainedApps!=null && drainedApps.size()>0){
                SemLog.secV("DrainingAppCheckService", "Final Drained app size = " + drainedApps.size());
                if(NotiSettings.isNotiEnabled(appContext, "noti_battery_drain")){
                	// bit 2: regular apps, bit 4: system apps
                	if((appSize & 6) == 6){
                		showBatteryNotification(appContext);
	                	if(CommonUtils.isSystemAppNotiEnabled(this.appContext))
	                		this.showSystemAppNotification(appContext);
                	}
                	else if((appSize & 6) == 4){
	                	if(CommonUtils.isSystemAppNotiEnabled(this.appContext))
	                		this.showSystemAppNotification(appContext);
                	}
                	else{
            			showBatteryNotification(appContext);
                	}
                }else{
            		bdl.log("BatteryDrain", "Noti off", System.currentTimeMillis());
                    SemLog.secV("DrainingAppCheckService", "Notification was blocked by User");
            	}
            }else{
                SemLog.secV("DrainingAppCheckService", "appData is null or appData.size()<=0");
            }
        }else{
            SemLog.secV("DrainingAppCheckService", "appList is null");
        }
        
        // Reported after every check, whether or not anything was found or notified.
        CommonUtils.onDrainingAppChecked(this.appContext);
	}
}
