package core.shared.app.module.battery.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.AppItem;
import lib.sm.app.core.battery.viewmodel.SleepingAppsViewModel;

/** The unmonitored apps, which are never put to sleep (restriction type 3). */
public class AppListViewModel extends SleepingAppsViewModel {
    public AppListViewModel(Application application) {
        super(application, 3);
    }

    public LiveData<List<AppItem>> getUnmonitoredApps() {
        return getAppList();
    }

    public List<AppItem> getAddableApps(int sortType) {
        return sortAppList(sortType);
    }
}
