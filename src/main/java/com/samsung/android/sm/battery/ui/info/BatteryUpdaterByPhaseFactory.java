package com.samsung.android.sm.battery.ui.info;

import android.content.Context;

/**
 * Picks the card updater for a battery phase, as the battery info data sets the phase: 2 charging
 * with no time known, 3 charging with a time to full, 4 discharging with a usage estimate, 5 full,
 * 8 discharging while the usage pattern is still learned, 9 no battery, 1 an unknown status, and 0
 * before any battery status arrived.
 */
public class BatteryUpdaterByPhaseFactory implements BatteryUpdaterFactory {
    private final Context mContext;

    public BatteryUpdaterByPhaseFactory(Context context) {
        mContext = context;
    }

    @Override
    public BatteryStatusUpdater getBatteryStatusUpdater(int batteryStatus) {
        switch (batteryStatus) {
            case 0:
                return new BatteryStatusWhenDisableUpdater(mContext);
            case 2:
                return new BatteryStatusWhenChargingUpdater(mContext);
            case 3:
                return new BatteryStatusWhenEstimatedChargeUpdater(mContext);
            case 4:
                return new BatteryStatusWhenEstimatedUsageUpdater(mContext);
            case 5:
                return new BatteryStatusWhenFullChargeUpdater(mContext);
            case 8:
                return new BatteryStatusWhenLearningPatternUpdater(mContext);
            case 9:
                return new BatteryStatusNoBatteryModeUpdater(mContext);
            default:
                return new BatteryStatusWhenUnknownUpdater(mContext);
        }
    }
}
