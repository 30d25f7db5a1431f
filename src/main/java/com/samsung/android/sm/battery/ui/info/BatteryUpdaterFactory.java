/*
 * Maps an integer status to the BatteryStatusUpdater that lays out the panel for it.
 */
package com.samsung.android.sm.battery.ui.info;

public interface BatteryUpdaterFactory {

    BatteryStatusUpdater getBatteryStatusUpdater(int batteryStatus);
}
