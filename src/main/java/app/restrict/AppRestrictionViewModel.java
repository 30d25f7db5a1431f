/*
 * Holds the battery usage list for app restriction screens and answers filtered queries over it.
 * The constructor empties appListData and takes the shared BatteryDataRepository. It then links
 * the repository's batteryUsage source to appListData through a FasDataObserver and starts the
 * loader, after which each list the source emits replaces appListData. getAppsByMode filters that
 * cached list, while getAppsByKind asks the repository's batteryInfoManager for a sorted list
 * directly.
 */
package app.restrict;

import android.app.Application;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import anomaly.AnomalyReasons;
import lifecycle.HistoryResult;
import lifecycle.WidgetViewModelBase;
import app.battery5.BaseMetrics;
import app.battery5.Metrics;

public class AppRestrictionViewModel extends WidgetViewModelBase {
    public final HistoryResult appListData;
    public BatteryDataRepository repository;

    public AppRestrictionViewModel(Application application) {
        super(application);
        SemLog.d("Battery.AppRestrictionViewModel", "AppRestrictionViewModel");
        this.appListData = new HistoryResult();
        HistoryResult historyResult = this.appListData;
        // Starting from null makes getAppsByMode return null until the first list arrives.
        historyResult.setValue(null);
        BatteryDataRepository companion = BatteryDataRepository.getInstance(application.getApplicationContext());
        this.repository = companion;
        SemLog.d("Battery.AppRestrictionViewModel", "Constructor init app power management data");
        this.appListData.addSource(companion.batteryUsage, new FasDataObserver(this));
        this.repository.batteryInfoManager.startFasLoader();
    }

    @Override
    public final void onCleared() {
        // Clears only this model's reference to the shared repository.
        if (this.repository != null) {
            this.repository = null;
        }
    }

    /**
     * Returns null when no list or an empty list is cached, otherwise a new list that may be
     * empty. Mode 2 keeps entries with count 0 whose name equals AnomalyReasons.names[9]. Mode 1
     * keeps entries with count 1 and timeout 4, and any other mode, such as 0, keeps entries with
     * count 1 and timeout 2.
     */
    public final ArrayList getAppsByMode(int mode) {
        List list;
        int expectedTimeout;
        ArrayList arrayList = new ArrayList();
        boolean hasData = false;
        int expectedCount = mode == 2 ? 0 : 1;
        if (mode == 1) {
            expectedTimeout = 4;
        } else {
            expectedTimeout = 2;
        }
        HistoryResult historyResult = this.appListData;
        list = (List) historyResult.getValue();
        if (list != null && !list.isEmpty()) {
            hasData = true;
        }
        if (hasData) {
            for (int index = 0; index < list.size(); index++) {
                Metrics metrics = (Metrics) list.get(index);
                if (metrics.getCount() == expectedCount) {
                    if (mode == 2) {
                        boolean equals = AnomalyReasons.names[9].equals(metrics.getName());
                        if (equals) {
                            arrayList.add(metrics);
                        }
                    } else if (((BaseMetrics) metrics).timeout == expectedTimeout) {
                        arrayList.add(metrics);
                    }
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Maps the mode to the manager's sort code: 0 to 1, 1 to 0, 2 to 3 and 4 to 2. Any other mode,
     * such as 3, returns null without a query.
     */
    public final ArrayList getAppsByKind(int mode, int userId) {
        ArrayList arrayList = null;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 4) {
                        arrayList = this.repository.batteryInfoManager.getSortedBatteryData(2, userId);
                    }
                } else {
                    arrayList = this.repository.batteryInfoManager.getSortedBatteryData(3, userId);
                }
            } else {
                arrayList = this.repository.batteryInfoManager.getSortedBatteryData(0, userId);
            }
        } else {
            arrayList = this.repository.batteryInfoManager.getSortedBatteryData(1, userId);
        }
        return arrayList;
    }
}
