package lib.sm.app.core.viewmodel;

import android.app.Application;

import lib.sm.app.core.battery.viewmodel.SleepingAppsViewModel;

/** The deep sleeping apps (restriction type 0). */
public class DeepSleepingViewModel extends SleepingAppsViewModel {
    public DeepSleepingViewModel(Application application) {
        super(application, 0);
    }
}
