package app.restrict;

import java.util.ArrayList;

import battery.DataLoadListener;

/**
 * The FAS loader's listener of the repository: each loaded list of restricted apps goes to
 * repository.batteryUsage, which the restriction view model follows.
 */
public final class NudgeBinding implements DataLoadListener {
    public final BatteryDataRepository repository;

    public NudgeBinding(BatteryDataRepository batteryDataRepository) {
        this.repository = batteryDataRepository;
    }

    @Override
    public final void onListChanged(ArrayList list) {
        this.repository.batteryUsage.update(list);
    }
}
