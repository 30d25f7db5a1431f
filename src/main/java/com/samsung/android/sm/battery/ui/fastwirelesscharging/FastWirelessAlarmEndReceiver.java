/*
 * Runs when the end alarm for the fast wireless charging schedule fires. If the feature is
 * disabled, it only logs and returns. Otherwise it reads the schedule's end time, calls
 * setScheduledOff(false), calls setEndAlarm with that time's hour and minute, and writes an
 * event-log entry stamped with the current time.
 */
package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.Calendar;

import com.samsung.android.sm.logging.EventLogger;

public class FastWirelessAlarmEndReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    boolean isEnabled = new FastWirelessManager(context).isFastWirelessEnabled();
    SemLog.i("FastWirelessAlarmEndReceiver", "isFastWirelessEnabled : " + isEnabled);
    if (!isEnabled) {
      return;
    }
    Calendar calToBtnEnd = new FastWirelessSchedule(context).getEndTime();
    FastWirelessManager manager = new FastWirelessManager(context);
    // The end receiver passes false here and the start receiver passes true, so the two alarms
    // toggle the same flag in opposite directions.
    manager.setScheduledOff(false);
    // Only the hour and minute of the stored end time are passed on, so its date part has no
    // effect here.
    manager.setEndAlarm(true, calToBtnEnd.get(Calendar.HOUR_OF_DAY), calToBtnEnd.get(Calendar.MINUTE));
    new EventLogger(context).log(
        FastWirelessAlarmEndReceiver.class.getSimpleName(),
        "turn off super wireless charging as scheduled, end : ",
        System.currentTimeMillis()
    );
    Log.i(FastWirelessAlarmEndReceiver.class.getSimpleName(), "send end intent");
  }
}
