/*
 * Keeps the repository's cached battery usage state current from battery broadcasts without a full
 * reload. It acts only when the cached state is complete and has both app usage and last-charge
 * events. It compares the intent's plug, level, protection and direct power readings with the
 * cached values and edits the same state object in place. When anything changed, it resets
 * hasBatteryStatsLoaded and reposts the state through usageStateData.
 */
package app.restrict;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.battery5.BatteryEventEntity;
import app.battery5.BatteryUsageState;
import app.battery5.DeviceUsageEntity;
import app.battery.BatteryUsageUtils;

public final class BatteryStatusReceiver extends BroadcastReceiver {
    public final BatteryDataRepository repository;

    public BatteryStatusReceiver(BatteryDataRepository batteryDataRepository) {
        this.repository = batteryDataRepository;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean directPower;
        boolean charging;
        boolean protectedNow;
        boolean changed;
        int level;
        if (intent == null) {
            SemLog.d("DC.BatteryDataRepository", "null Intent");
            return;
        }
        BatteryDataRepository batteryDataRepository = this.repository;
        BatteryUsageState batteryUsageState = batteryDataRepository.usageData;
        // A non-empty last-charge list is required here because lastLevel below reads its last
        // element.
        if (batteryUsageState == null || !batteryUsageState.isComplete() || batteryDataRepository.usageData.appUsageMap.isEmpty() || batteryDataRepository.usageData.getBatteryEventLastChargeEntityList().isEmpty()) {
            SemLog.d("DC.BatteryDataRepository", "No need update - mBatteryStatsEntitySet");
            return;
        }
        // A missing extra defaults to 0, so both flag tests below read false.
        int miscEvent = intent.getIntExtra("misc_event", 0);
        BatteryUsageState batteryUsageState2 = batteryDataRepository.usageData;
        boolean wasDirectPower = batteryUsageState2.isPluggedIn;
        // Bit 0x4000 of misc_event sets directPower, which is later compared with the cached
        // isPluggedIn.
        if ((miscEvent & 16384) != 0) {
            directPower = true;
        } else {
            directPower = false;
        }
        boolean wasCharging = batteryUsageState2.isCharging;
        // Any plugged value above 0 counts as charging.
        if (intent.getIntExtra("plugged", 0) > 0) {
            charging = true;
        } else {
            charging = false;
        }
        // lastLevel comes from the newest recorded event, not from usageData.batteryLevel.
        int lastLevel = ((BatteryEventEntity) batteryDataRepository.usageData.getBatteryEventLastChargeEntityList().get(batteryDataRepository.usageData.getBatteryEventLastChargeEntityList().size() - 1)).batteryLevel;
        // Direct power forces the level to 100, so an intent level of 37 with the bit set is
        // compared as 100.
        if (directPower) {
            level = 100;
        } else {
            level = intent.getIntExtra("level", 0);
        }
        boolean wasProtected = batteryDataRepository.usageData.isPowerSaveOn;
        // Bit 0x1000000 of misc_event sets protectedNow, which is compared with the cached
        // isPowerSaveOn.
        if ((miscEvent & 16777216) != 0) {
            protectedNow = true;
        } else {
            protectedNow = false;
        }
        // One snapshot serves every append below, so unplugging together with a level change
        // appends the same object twice.
        BatteryEventEntity batteryStatus = BatteryUsageUtils.getBatteryStatus(batteryDataRepository.context);
        if (wasCharging != charging) {
            SemLog.d("DC.BatteryDataRepository", "Plugged state changed : " + wasCharging + " to " + charging);
            BatteryUsageState batteryUsageState3 = batteryDataRepository.usageData;
            batteryUsageState3.isCharging = charging;
            batteryUsageState3.lastUpdateTime = System.currentTimeMillis();
            batteryDataRepository.usageData.batteryLevel = level;
            // Plugging in restarts the last-charge list with only the current snapshot and resets
            // today's device usage. Unplugging appends the snapshot and turns isPowerSaveOn off.
            if (charging) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(batteryStatus);
                batteryDataRepository.usageData.batteryEventLastChargeEntityList = arrayList;
                batteryDataRepository.usageData.deviceUsageToday = new DeviceUsageEntity(0);
            } else {
                batteryDataRepository.usageData.getBatteryEventLastChargeEntityList().add(batteryStatus);
                batteryDataRepository.usageData.isPowerSaveOn = false;
            }
            changed = true;
        } else {
            changed = false;
        }
        // A level of 0, which is also what a missing extra gives, is never recorded. The event is
        // appended whether or not the device is charging, but batteryLevel and the timestamp
        // change only while charging.
        if (lastLevel != level && level > 0) {
            SemLog.d("DC.BatteryDataRepository", "Battery level changed : " + lastLevel + " to " + level);
            if (charging) {
                BatteryUsageState batteryUsageState4 = batteryDataRepository.usageData;
                batteryUsageState4.batteryLevel = level;
                batteryUsageState4.lastUpdateTime = System.currentTimeMillis();
            }
            batteryDataRepository.usageData.getBatteryEventLastChargeEntityList().add(batteryStatus);
            changed = true;
        }
        if (wasProtected != protectedNow) {
            SemLog.d("DC.BatteryDataRepository", "Protect battery working state changed : " + wasProtected + " to " + protectedNow);
            // While charging, the flag is copied either way. While not charging, only a switch to
            // off is stored, so a change to on is logged but not counted.
            if (charging) {
                batteryDataRepository.usageData.isPowerSaveOn = protectedNow;
                changed = true;
            } else if (!protectedNow) {
                batteryDataRepository.usageData.isPowerSaveOn = false;
                changed = true;
            }
        }
        // A direct power mode change always triggers an update
        boolean needUpdate = true;
        if (wasDirectPower != directPower) {
            SemLog.d("DC.BatteryDataRepository", "Direct power mode changed : " + wasDirectPower + " to " + directPower);
            batteryDataRepository.usageData.isPluggedIn = directPower;
        } else {
            // Without a direct power change, the update depends only on the checks above.
            needUpdate = changed;
        }
        if (needUpdate) {
            BatteryUsageState updatedState = batteryDataRepository.usageData;
            // The state object itself is reposted after its loaded flag is cleared, as
            // BatteryStatsListener also does on a forced reload.
            updatedState.setHasBatteryStatsLoaded(false);
            batteryDataRepository.usageStateData.postValue(updatedState);
        }
    }
}
