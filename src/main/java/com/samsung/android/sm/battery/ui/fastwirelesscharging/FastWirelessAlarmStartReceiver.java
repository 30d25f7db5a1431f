/*
 * Runs when the start alarm for the fast wireless charging schedule fires. It mirrors the end
 * receiver: it returns early when the feature is disabled. Otherwise it sets the scheduled-off
 * flag to true, calls setStartAlarm with the schedule's start hour and minute, and records the
 * event with the current time.
 */
package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.Calendar;

import com.samsung.android.sm.logging.EventLogger;

public class FastWirelessAlarmStartReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    boolean isEnabled = new FastWirelessManager(context).isFastWirelessEnabled();
    SemLog.i("FastWirelessAlarmStartReceiver", "isFastWirelessEnabled : " + isEnabled);
    if (!isEnabled) {
      return;
    }
    Calendar calFromBtnStart = new FastWirelessSchedule(context).getStartTime();
    FastWirelessManager manager = new FastWirelessManager(context);
    // Setting the flag to true at the start alarm is undone by the end receiver, which sets it to
    // false.
    manager.setScheduledOff(true);
    // The start time is read from FastWirelessSchedule, and only its HOUR_OF_DAY and MINUTE are
    // used for the next call.
    manager.setStartAlarm(true, calFromBtnStart.get(Calendar.HOUR_OF_DAY), calFromBtnStart.get(Calendar.MINUTE));
    new EventLogger(context).log(
        FastWirelessAlarmStartReceiver.class.getSimpleName(),
        "turn off super wireless charging as scheduled, start : ",
        System.currentTimeMillis()
    );
    Log.i(FastWirelessAlarmStartReceiver.class.getSimpleName(), "send start intent");
  }
}
