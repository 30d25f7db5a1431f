/*
 * Handles the end of a battery stats load by storing the shared CallbackRegistry.helper state in
 * the repository. Once that state is complete, it publishes it through usageStateData and sets
 * loadState back to 0. List results are ignored.
 */
package app.restrict;

import com.samsung.android.util.SemLog;

import java.util.List;

import app.battery4.CallbackRegistry;
import app.battery4.ResultListener;
import app.battery5.BatteryUsageState;

public final class BatteryStatsListener implements ResultListener {
    public final BatteryDataRepository repository;

    public BatteryStatsListener(BatteryDataRepository batteryDataRepository) {
        this.repository = batteryDataRepository;
    }

    @Override
    public final void onComplete() {
        BatteryUsageState batteryUsageState = CallbackRegistry.helper;
        BatteryDataRepository batteryDataRepository = this.repository;
        // The state is stored even when it is incomplete, and BatteryStatusReceiver then skips its
        // updates until the state completes.
        batteryDataRepository.usageData = batteryUsageState;
        if (batteryUsageState.isComplete()) {
            // forceReload applies once and is cleared after use.
            if (batteryDataRepository.forceReload) {
                batteryDataRepository.usageData.setHasBatteryStatsLoaded(false);
                batteryDataRepository.forceReload = false;
                SemLog.i("DC.BatteryDataRepository", "Force reload completed - animation disabled");
            }
            batteryDataRepository.usageStateData.postValue(batteryUsageState);
            batteryDataRepository.loadState = 0;
        }
    }

    @Override
    public final void onListLoaded(List list) {
    }
}
