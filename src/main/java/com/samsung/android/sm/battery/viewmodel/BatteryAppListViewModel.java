package com.samsung.android.sm.battery.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.samsung.android.sm.battery.BatteryDataSource;
import com.samsung.android.sm.battery.data.entity.AppBatteryEntity;

import java.util.List;

public class BatteryAppListViewModel extends AndroidViewModel {
    private String TAG = "BatteryAppListViewModel";
    private BatteryDataSource cache;
    private boolean showAll = true;
    private MediatorLiveData<List<AppBatteryEntity>> appList = new MediatorLiveData<>();
    private LiveData<List<AppBatteryEntity>> source;

    public BatteryAppListViewModel(Application application) {
        super(application);
        cache = new BatteryDataSource(application.getApplicationContext());
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * Reads showAll at call time, so setShowAll only affects the next call. appList follows the
     * items from the latest call, including later changes. The same appList is
     * returned every time.
     */
    public LiveData<List<AppBatteryEntity>> loadAppList() {
        LiveData<List<AppBatteryEntity>> items = cache.getAppBatteryList(showAll);
        if (source != null) {
            appList.removeSource(source);
        }
        source = items;
        appList.addSource(items, value -> appList.b(value));
        return appList;
    }
}
