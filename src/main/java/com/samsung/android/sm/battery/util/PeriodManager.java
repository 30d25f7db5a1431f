package com.samsung.android.sm.battery.util;

import android.content.Context;

import app.battery.BatteryDBUtils;

/**
 * The time after which unused apps are put to sleep: the app's "spcm_locking_time" setting, kept
 * in hours (72, three days, when unset) and set in days.
 */
public class PeriodManager {
    private final Context context;

    public PeriodManager(Context context) {
        this.context = context;
    }

    /** The period in hours. */
    public int getPeriod() {
        return Integer.parseInt(BatteryDBUtils.getValue(context.getContentResolver(), "spcm_locking_time", "72"));
    }

    /** Sets the period to the given number of days. */
    public void setPeriod(int days) {
        BatteryDBUtils.putValue(context.getContentResolver(), "spcm_locking_time", String.valueOf(days * 24));
    }
}
