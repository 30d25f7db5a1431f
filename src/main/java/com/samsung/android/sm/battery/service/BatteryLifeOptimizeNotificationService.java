/*
 * Decides when to show the battery life optimize notification and shows it. In normal mode
 * onHandleIntent posts only when at least 7 days have passed since the last notified time. In test
 * mode an intent with forBLONotification set posts directly. Any other intent runs checkStatus,
 * which counts passing checks and, after three, marks a notification pending and schedules its
 * alarm. postNotification updates the shared preference counters (notified count, last notified
 * time and condition OK count) and cancels job 4000 after the third notification.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import base.sm.app.core.battery.util.FeatureSwitchUtil;
import base.sm.app.core.battery.util.BatteryStateUtil;
import app.performance.PrefsHelper;
import shared.lib.app.core.device.SemDeviceUtil;
import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.AppVersionPrefs;

public class BatteryLifeOptimizeNotificationService extends IntentService {


	public BatteryLifeOptimizeNotificationService(){
		super("BatteryLifeOptimizeNotificationService");
	}

	/**
	 * notifiedCount is read first so that both the early return and the count update below use the
	 * value from before this notification.
	 */
	private void postNotification(Context context) {

		//check noti resend count
		int notifiedCount = PrefsHelper.getInstance(context)
				.getInt("key_battery_optimize_noti_count");

		boolean isUserSettingOn = BatteryStateUtil.isUserSettingEnabled(context);

		// If the user setting is no longer enabled when this runs, nothing is shown. The OK count
		// is cleared so the condition has to pass three checks again, and in test mode another
		// check is scheduled while fewer than three notifications have been sent.
		if(!isUserSettingOn) {
			PrefsHelper.getInstance(context)
					.putInt("key_battery_optimize_condition_ok_count",
							0);
			Log.e("BatteryLifeOptimizeNotificationService", "Tried to notification but user setting may be changed after registering alarm. So now all of conditions are OK!! No notification.");

			if (notifiedCount < 3) {
				boolean isTestMode = AppVersionPrefs.getInstance(this).isTestMode();
				if(isTestMode){
					BatteryStateUtil.rescheduleCheck(context);
				}
			}
			return;
		}

		Log.d("BatteryLifeOptimizeNotificationService", "Notification OK!! We register BLO notification");

		// Passes 3 both as the plural quantity and as the format argument; tablets, found through
		// the "screen.res.tablet" feature, get their own plural resource.
		String description = context.getResources()
				.getQuantityString(R.plurals.blo_notification_description,
						3,
						3);
		boolean isTablet = SemDeviceUtil.isFeatureSupported("screen.res.tablet");
		if(isTablet)
		    description = context.getResources()
                                    .getQuantityString(R.plurals.blo_notification_description_for_tablet,
                                            3,
                                            3);


		String title = context.getResources().getString(R.string.blo_notification_title);

		int notiId = 16;

		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setAction("com.samsung.android.sm.ACTION_LAUNCH_BATTERY_OPTIMIZE_SETTINGS_ACTIVITY");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// FLAG_UPDATE_CURRENT keeps any existing PendingIntent for request code 0 and this intent,
		// replacing its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity
				(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationUtil.NotificationBuilder builder = new NotificationUtil.NotificationBuilder(context);
		builder.setChannelId(ActivityNavigationUtils.getChannelId());
		builder.setTitle(title);
		builder.setContentText((CharSequence) description);
		builder.setContentIntent(pendingIntent);
		Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle()
				.bigText(description);

		builder.setStyle(bigTextStyle, null, description);
		builder.setOngoing(true);
		builder.setAutoCancel(true);
		builder.setLocalOnly(true);
		builder.setOnlyAlertOnce(false);
		builder.setShowWhen(false);

		NotificationUtil notiUtil = builder.build();
		notiUtil.show(notiId, notiUtil);

		// A negative stored count is treated as 0, so the value stored after this notification is
		// at least 1.
		if(notifiedCount < 0){
			notifiedCount = 0;
		}

		// Example: a stored count of 2 becomes 3, the check below sees 3 >= 3 and job 4000 is
		// cancelled. A stored count of 0 becomes 1 and, in test mode, another check is scheduled.
		PrefsHelper.getInstance(context)
				.putInt("key_battery_optimize_noti_count",
						notifiedCount + 1);

		PrefsHelper.getInstance(context)
				.setLong("key_battery_optimize_last_notified_time",
						System.currentTimeMillis());
		PrefsHelper.getInstance(context)
				.putInt("key_battery_optimize_condition_ok_count",
						0);

		Log.i("BatteryLifeOptimizeNotificationService", "Notification registered");


		EventLogger el = new EventLogger(context);
		el.logEvent("BatteryLifeOptimizeNotificationService", "BLO notified!! count=" + (notifiedCount + 1),-1L);

		if(notifiedCount + 1 >= 3) {
			JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			jobScheduler.cancel(4000);
			Log.i("BatteryLifeOptimizeNotificationService", "BLO Notification is done, so we cancel the job service");

			new EventLogger(context).logEvent("BatteryLifeOptimizeNotificationService", "BLO notified 3 times, so we cancel job service",-1L);
		} else {
			boolean isTestMode = AppVersionPrefs.getInstance(this).isTestMode();
			if(isTestMode) {
				BatteryStateUtil.rescheduleCheck(context);
			}
		}
	}

	boolean isPeriodElapsedDays(Context context, int period) {
		long lastTime = PrefsHelper.getInstance(context).getLong("key_battery_optimize_last_notified_time");

		long currTime = System.currentTimeMillis();

		// 24L makes the product a long. For period 7 the limit is 7 × 86,400,000 = 604,800,000 ms,
		// and a smaller gap since the last notified time gives false.
		if (currTime - lastTime < period* 24L* 60* 60* 1000) {
			return false;
		}
		Log.i("BatteryLifeOptimizeNotificationService", "Period condition is OK !!" );
		return true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		boolean isTestMode = AppVersionPrefs.getInstance(this).isTestMode();
		Log.i("BatteryLifeOptimizeNotificationService", "onHandleIntent  testMode="+isTestMode);

		// In test mode the 7-day wait below is not applied.
		if(isTestMode) {
			if(intent != null && intent.getBooleanExtra("forBLONotification",false)){
				Log.i("BatteryLifeOptimizeNotificationService", "for Nottification !!");
				postNotification(this);
			} else
				checkStatus(this);
			return;
		}
		//check the vaild noti condition time for 7 days.
		boolean isPeriod = isPeriodElapsedDays(this, 7);
		if(!isPeriod) {
			Log.e("BatteryLifeOptimizeNotificationService", "under 7 days, wait more !!");
			return;
		}

		postNotification(this);
	}

	private void checkStatus(Context context) {

		//check master switch whether it is on or off
		boolean isOn = FeatureSwitchUtil.isFeatureOn(context, "switch_battery_optimize_settings");
		//check noti resend count
		int notifiedCount = PrefsHelper.getInstance(context)
				.getInt("key_battery_optimize_noti_count");

		Log.i("BatteryLifeOptimizeNotificationService", "checkBLOstatus notified count = " + notifiedCount);

		// With the switch on, or with three or more notifications already counted, no condition is
		// checked and only the final reschedule step can run.
		if(!isOn) {
			boolean isTestMode = AppVersionPrefs.getInstance(context).isTestMode();
			if(notifiedCount < 3) {

				Long runTimeHours = BatteryStateUtil.getRunTimeHours(context);

				EventLogger el = new EventLogger(context);
				el.logEvent("BatteryLifeOptimizeNotificationService For BLO NOTI : RUT(EBUT)", String.valueOf(runTimeHours), -1L);

				// Test mode passes the run-time test; otherwise run time must be above 0 and below
				// 10 hours, the same rule as in BatteryLifeOptimizeJobService.
				boolean under10hRunTime = (isTestMode || ((runTimeHours > 0) && (runTimeHours < 10)));

				boolean isValidSettingCondition = BatteryStateUtil.isValidSettingCondition(context);

				if (under10hRunTime && isValidSettingCondition) {

					int conditionOkCount = PrefsHelper.getInstance(context)
							.getInt("key_battery_optimize_condition_ok_count");

					Log.i("BatteryLifeOptimizeNotificationService", "checkBLOstatus conditionOKcount = " + conditionOkCount);

					if(conditionOkCount < 0 )
						conditionOkCount = 0;

					// This path returns without the final reschedule. Either a check is
					// rescheduled because the gap is too short, or the pending flag is set and the
					// notification alarm is scheduled.
					if(conditionOkCount >= 3) {
						Log.d("BatteryLifeOptimizeNotificationService", "All of conditions are OK, go to register Notification");

						if (!isPeriodElapsedMinutes(context, 7)) {
							Log.e("BatteryLifeOptimizeNotificationService", "under 7 days, wait more !!");
							BatteryStateUtil.rescheduleCheck(context);
							return;
						}

						AppVersionPrefs.getInstance(context).setNotificationPending(true);
						BatteryStateUtil.scheduleNotificationAlarm(context);
						return;

					} else {
						Log.e("BatteryLifeOptimizeNotificationService", "Condition days under 3 days, so we do nothing");
						PrefsHelper.getInstance(context)
								.putInt("key_battery_optimize_condition_ok_count",
										conditionOkCount + 1);
						// The toast shows the new count, for example "checked day is 2" when the
						// stored count was 1.
						Toast.makeText(context, "Condition OK , but checked day is " + (conditionOkCount + 1) + " , so we should wait more", Toast.LENGTH_LONG).show();
					}
				} else {
					Log.d("BatteryLifeOptimizeNotificationService", "under10hRUT=" + under10hRunTime + " isValidSettingCondition=" + isValidSettingCondition + " , so reset OK count");
					PrefsHelper.getInstance(context)
							.putInt("key_battery_optimize_condition_ok_count",
									0);

				}
			}
		}
		// Reached after a failing or counting check and when the switch is on; while fewer than
		// three notifications are counted, another check is scheduled.
		if (notifiedCount < 3)
			BatteryStateUtil.rescheduleCheck(context);
	}

	boolean isPeriodElapsedMinutes(Context context, int period) {
		long lastTime = PrefsHelper.getInstance(context).getLong("key_battery_optimize_last_notified_time");

		long currTime = System.currentTimeMillis();

		// Works like isPeriodElapsedDays but in minutes: period 7 gives 7 × 60,000 = 420,000 ms.
		if (currTime - lastTime < period* 60L * 1000) {
			return false;
		}
		Log.i("BatteryLifeOptimizeNotificationService", "Period condition is OK !!" );
		return true;
	}
}
