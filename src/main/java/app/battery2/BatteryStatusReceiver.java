/*
 * Keeps the repository's cached battery usage state in step with battery broadcasts. Each intent
 * is compared with the cached plugged flag, last level entry, protectBatteryWorking and
 * directPowerMode. Changed values are written into the cached object, and if anything changed,
 * that same object is republished through mStatusData with animation off. Nothing happens unless a
 * valid cached state holds both usage and level entries.
 */
package app.battery2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.battery.BatteryUsageUtils;
import app.battery5.BatteryEventEntity;
import app.battery5.DeviceUsageEntity;

public final class BatteryStatusReceiver extends BroadcastReceiver {
    public final BatteryDataRepository repository;

    public BatteryStatusReceiver(BatteryDataRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            SemLog.d("DC.BatteryDataRepository", "null Intent");
        } else if (repository.batteryUsageInfo != null &&
                repository.batteryUsageInfo.isValid() &&
                !repository.batteryUsageInfo.usageEntries.isEmpty() &&
                !repository.batteryUsageInfo.getLevelEntries().isEmpty()) {
            int eventFlags = intent.getIntExtra("misc_event", 0);
            boolean wasActive = repository.batteryUsageInfo.directPowerMode;
            // Bit 0x4000 of misc_event is compared with directPowerMode and bit 0x1000000 with
            // protectBatteryWorking. A missing extra gives 0, which sets neither bit.
            boolean isActive = (eventFlags & 0x4000) != 0;
            boolean wasPlugging = repository.batteryUsageInfo.plugged;
            boolean isPlugging = intent.getIntExtra("plugged", 0) > 0;
            List usageLevels = repository.batteryUsageInfo.getLevelEntries();
            // The guard above ensures the level list is non-empty, so size minus one is a valid
            // index.
            BatteryEventEntity lastEntry = (BatteryEventEntity) usageLevels.get(repository.batteryUsageInfo.getLevelEntries().size() - 1);
            int lastLevel = lastEntry.batteryLevel;
            // With direct power mode on, the level extra is ignored; for example, flags with
            // 0x4000 set and level 80 give currentLevel 100.
            int currentLevel = isActive ? 100 : intent.getIntExtra("level", 0);
            boolean hasModification = false;
            boolean wasRunning = repository.batteryUsageInfo.protectBatteryWorking;
            boolean isRunning = (eventFlags & 0x1000000) != 0;
            // Read once and reused, so every entry appended during this broadcast is the same
            // status object.
            BatteryEventEntity newTimestamp = BatteryUsageUtils.getBatteryStatus(repository.context);
            if (wasPlugging != isPlugging) {
                SemLog.d("DC.BatteryDataRepository", "Plugged state changed : " + wasPlugging + " to " + isPlugging);
                hasModification = true;
                repository.batteryUsageInfo.plugged = isPlugging;
                repository.batteryUsageInfo.lastChangeTime = System.currentTimeMillis();
                repository.batteryUsageInfo.level = currentLevel;
                // Plugging in restarts the level entries with only the new entry and a new
                // DeviceUsageEntity(0). Unplugging appends the entry and turns protectBatteryWorking
                // off.
                if (isPlugging) {
                    ArrayList timestamps = new ArrayList();
                    timestamps.add(newTimestamp);
                    repository.batteryUsageInfo.levelEntries = timestamps;
                    repository.batteryUsageInfo.usageDay = new DeviceUsageEntity(0);
                } else {
                    repository.batteryUsageInfo.getLevelEntries().add(newTimestamp);
                    repository.batteryUsageInfo.protectBatteryWorking = false;
                }
            }
            // A missing level extra reads as 0 and is never recorded. lastLevel was read before
            // any change above, so after plugging in, level 57 against a last entry of 55 still
            // appends. While unplugged, only the entry is added; level and lastChangeTime keep
            // their values.
            if (lastLevel != currentLevel && currentLevel > 0) {
                SemLog.d("DC.BatteryDataRepository", "Battery level changed : " + lastLevel + " to " + currentLevel);
                hasModification = true;
                if (isPlugging) {
                    repository.batteryUsageInfo.level = currentLevel;
                    repository.batteryUsageInfo.lastChangeTime = System.currentTimeMillis();
                }
                repository.batteryUsageInfo.getLevelEntries().add(newTimestamp);
            }
            // While unplugged, only a change to off is applied. Turning on while unplugged is
            // logged and ignored, so the cached flag stays as it was and nothing is published for
            // it.
            if (wasRunning != isRunning) {
                SemLog.d("DC.BatteryDataRepository", "Protect battery working state changed : " + wasRunning + " to " + isRunning);
                if (isPlugging) {
                    hasModification = true;
                    repository.batteryUsageInfo.protectBatteryWorking = isRunning;
                } else if (!isRunning) {
                    repository.batteryUsageInfo.protectBatteryWorking = false;
                    hasModification = true;
                }
            }
            if (wasActive != isActive) {
                SemLog.d("DC.BatteryDataRepository", "Direct power mode changed : " + wasActive + " to " + isActive);
                hasModification = true;
                repository.batteryUsageInfo.directPowerMode = isActive;
            }
            // The cached object itself is republished, so observers receive the same instance each
            // time.
            if (hasModification) {
                repository.batteryUsageInfo.animationEnabled = false;
                repository.mStatusData.i(repository.batteryUsageInfo);
            }
        } else {
            SemLog.d("DC.BatteryDataRepository", "No need update - mBatteryStatsEntitySet");
        }
    }
}
