/*
 * Receives the battery usage state when loading completes and, if it is valid, publishes it to the
 * repository's mStatusData and resets loadState to 0. A pending forceReload is consumed here once,
 * turning animation off for that one published state.
 */
package app.battery2;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import battery.DataLoadListener;
import app.battery4.CallbackRegistry;
import app.battery5.BatteryUsageState;

public final class BatteryDataListener implements DataLoadListener {
    public final BatteryDataRepository repository;

    public BatteryDataListener(BatteryDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onListChanged(ArrayList list) {
    }

    @Override
    public void onDataLoaded() {
        BatteryUsageState loadedData = CallbackRegistry.helper;
        // Stored before the validity check, so an invalid state still replaces the previous one
        // but is not published.
        repository.batteryUsageInfo = loadedData;
        if (loadedData.isValid()) {
            if (repository.forceReload) {
                repository.batteryUsageInfo.animationEnabled = false;
                repository.forceReload = false;
                SemLog.i("DC.BatteryDataRepository", "Force reload completed - animation disabled");
            }
            repository.mStatusData.i(loadedData);
            repository.loadState = 0;
        }
    }
}
