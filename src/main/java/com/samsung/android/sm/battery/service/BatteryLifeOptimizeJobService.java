/*
 * Runs the periodic battery life optimize check for the job scheduler. onStartJob starts a thread
 * with an OptimizeCheckRunnable and returns at once. checkBatteryOptimizeStatus keeps counters in
 * preferences: it counts passing checks in a row, registers a notification once that count has
 * reached 3, and cancels job 4000 once the feature switch is on.
 */
package com.samsung.android.sm.battery.service;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;

import base.sm.app.core.battery.util.FeatureSwitchUtil;
import base.sm.app.core.battery.util.BatteryStateUtil;
import app.performance.PrefsHelper;
import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.sm.common.AppVersionPrefs;

public class BatteryLifeOptimizeJobService extends JobService {

	Context context;
	JobParameters params;

	@Override
	public boolean onStartJob(JobParameters paramJobParameters) {

		context = getApplicationContext();
		params = paramJobParameters;

		Log.i("BatteryLifeOptimizeJobService", "Job started");

		Thread check = new Thread(new OptimizeCheckRunnable(this));
		check.start();

		Log.i("BatteryLifeOptimizeJobService", "Job ended");

		// Returning true tells the scheduler the work goes on after this method returns; the "Job
		// ended" log above comes right after the thread starts, not after the check.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters paramJobParameters) {
		Log.i("BatteryLifeOptimizeJobService", "Job stopped");
		// Returning true asks the scheduler to reschedule the job when it is stopped early.
		return true;
	}

	final void checkBatteryOptimizeStatus(Context context) {

		if (!FeatureSwitchUtil.isFeatureOn(context, "switch_battery_optimize_settings")){

			//check noti resend count
			int notifiedCount = PrefsHelper.getInstance(context).getInt("key_battery_optimize_noti_count");

			Log.i("BatteryLifeOptimizeJobService", "checkBLOstatus notified count = " + notifiedCount);

			boolean isTestMode = AppVersionPrefs.getInstance(context).isTestMode();

			// Once three notifications have been counted, this method does nothing while the
			// switch stays off.
			if (notifiedCount < 3) {

				Long runTimeHours = BatteryStateUtil.getRunTimeHours(context);

				EventLogger el = new EventLogger(context);
				el.logEvent("BatteryLifeOptimizeJobService For BLO NOTI : RUT(EBUT)", String.valueOf(runTimeHours),-1L);

				// Test mode skips the run-time test; otherwise run time must be above 0 and below
				// 10 hours.
				boolean under10hRunTime = (isTestMode || ((runTimeHours > 0) && (runTimeHours < 10))) ;

				boolean isValidSettingCondition = BatteryStateUtil.isValidSettingCondition(context);

				if(under10hRunTime && isValidSettingCondition) {

					int conditionOkCount = PrefsHelper.getInstance(context)
							.getInt("key_battery_optimize_condition_ok_count");

					Log.i("BatteryLifeOptimizeJobService", "checkBLOstatus conditionOKcount = " + conditionOkCount);

					// A negative stored count is treated as 0.
					if(conditionOkCount < 0 )
						conditionOkCount = 0;

					// Example: stored counts 0, 1 and 2 become 1, 2 and 3 on three passing checks,
					// and the fourth passing check reads 3 and registers the notification; any
					// failing check in between sets the count back to 0.
					if(conditionOkCount < 3) {
						Log.e("BatteryLifeOptimizeJobService", "Condition days under 3 days, so we do nothing");
						PrefsHelper.getInstance(context)
								.putInt("key_battery_optimize_condition_ok_count",
										conditionOkCount+1);
					} else  {
						Log.d("BatteryLifeOptimizeJobService", "All of conditions are OK, go to register Notification");
						BatteryStateUtil.registerNotification(context);
					}
				} else {
					Log.i("BatteryLifeOptimizeJobService", "under10hRUT=" + under10hRunTime + " isValidSettingCondition=" + isValidSettingCondition + " , so reset OK count");
					PrefsHelper.getInstance(context)
							.putInt("key_battery_optimize_condition_ok_count",
									0);
				}
			}

		} else {
			Log.i("BatteryLifeOptimizeJobService", "checkBLOstatus BLO Master switch is on , so we cancel BLO job service");
			JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

			jobScheduler.cancel(4000);
		}
	}
}
