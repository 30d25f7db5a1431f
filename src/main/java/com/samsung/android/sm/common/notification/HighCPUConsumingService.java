/*
 * Handles the high-CPU-usage broadcast by reading the processes the platform reports, filtering
 * them through HighCpuProcessUtils, and starting the high-CPU notification service when any
 * remain. Intents are handled one at a time on the IntentService worker thread, and other actions
 * are only logged.
 */
package com.samsung.android.sm.common.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.opt.cpu.HighCpuProcessUtils;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class HighCPUConsumingService extends IntentService{
	/**
	 * Set in onCreate, before any intent is handled.
	 */
	private Context appContext;
	
	public HighCPUConsumingService()
    {
      super("HighCPUConsumingService Service");
    }
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = getApplicationContext();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		handleCpuUsageIntent(intent);
	}
	
	public void handleCpuUsageIntent(Intent intent){
		if(intent != null){
			String action = intent.getAction();
			final String TAG = "HighCPUConsumingService";
			SemLog.secV(TAG, "onHandleIntent action = " + action);
			if ("com.sec.android.action.HIGH_CPU_USAGE".equals(action)) {
				ArrayList data = HighCpuProcessUtils.getHighCpuProcesses(appContext);
				SemLog.secV(TAG, "high cpu consuming process size from fw = " + data.size());
		    	// The list is read before refresh is called, and that earlier list is the one that
		    	// gets filtered.
		    	HighCpuProcessUtils.refresh(appContext);
		    
			    data = HighCpuProcessUtils.filter(appContext,data);
			    if(data!=null){
			    	SemLog.secV(TAG, "final high cpu consuming process size = " + data.size());
			    	if(data.size()>0)
			    		showHighCpuNotification(appContext);
			    	else
			    		SemLog.secV(TAG, "data.size()<=0");
			    }else{
			    	SemLog.secV(TAG, "data is null");
			    }
			} else {
					SemLog.secW(TAG, "high cpu consuming action is not defined in system");
			}
		}
	}

	public void showHighCpuNotification(Context context){
		Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_HIGH_CPU_CONSUMING");
		intent.setClassName(context.getApplicationContext(), "com.samsung.android.sm.ui.notification.HighCPUConsumingNotificationService");
		// The intent carries only the action and the target class, with no process list.
		context.startService(intent);
    }
}
