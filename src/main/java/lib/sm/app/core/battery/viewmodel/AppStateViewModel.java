package lib.sm.app.core.battery.viewmodel;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.battery.usage.LastFasDaoImpl;
import app.battery2.AppPowerViewModel;
import app.battery5.ExtendedMetrics;
import app.data.AppItem;

/**
 * The app power management states of the app sleeping lists (action type 0 sleeping, 1 deep
 * sleeping, 2 unmonitored), under the names these screens use; the members are those of
 * AppPowerViewModel.
 */
public class AppStateViewModel extends AppPowerViewModel {
    public AppStateViewModel(Application application) {
        super(application);
    }

    /** The apps of the action type by uid (package names), as getAppsByCategory. */
    public HashMap<Integer, String> getStateMap(int actionType) {
        return getAppsByCategory(actionType);
    }

    public HashMap<Integer, String> getAppStateMap(int actionType) {
        return getStateMap(actionType);
    }

    /**
     * Stores the list's apps as the action type's apps in the app power management data
     * (LastFasDaoImpl, the rows getStateMap reads) and reloads the states.
     */
    public void applyStates(List list, int actionType) {
        if (list != null) {
            ArrayList rows = new ArrayList();
            for (Object o : list) {
                AppItem app = (AppItem) o;
                ExtendedMetrics row = new ExtendedMetrics();
                row.name = app.packageName;
                row.priority = app.uid;
                row.label = app.reason;
                rows.add(row);
            }
            new LastFasDaoImpl().saveLastData(repository.context, rows, actionType);
            loadPowerData();
        }
    }

    public void applyAppStates(List list, int actionType) {
        applyStates(list, actionType);
    }
}
