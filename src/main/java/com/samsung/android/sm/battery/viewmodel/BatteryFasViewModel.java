/*
 * Exposes a data source's FAS entity list to the UI. The constructor subscribes a MediatorLiveData
 * to the source's LiveData through a separate observer object, and getFasData hands out that
 * mediator. The remaining methods pass queries, clears and refreshes straight to the same data
 * source.
 */
package com.samsung.android.sm.battery.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.samsung.android.sm.battery.BatteryDataSource;
import com.samsung.android.sm.battery.data.query.FasQuery;
import com.samsung.android.sm.battery.fas.FasDataEntity;
import com.samsung.android.util.SemLog;

import java.util.List;

public class BatteryFasViewModel extends AndroidViewModel {
    public static final String TAG = BatteryFasViewModel.class.getSimpleName();
    private final BatteryDataSource cache;
    final MediatorLiveData<List<FasDataEntity>> fasData;

    public BatteryFasViewModel(Application application) {
        super(application);
        fasData = new MediatorLiveData<>();
        fasData.b(null);
        cache = new BatteryDataSource(application.getApplicationContext());

        LiveData<List<FasDataEntity>> data = cache.getFasData();
        // getValue reads whatever the source holds at construction time, which can still be null
        // before its first load.
        SemLog.i(TAG, "getFASData = " + data.getValue());
        fasData.addSource(data, new FasDataObserver(this));
    }

    public LiveData<List<FasDataEntity>> getFasData() {
        return fasData;
    }

    /**
     * Returns a plain list synchronously rather than LiveData, so the result does not update later
     * when the data source changes.
     */
    public List<FasDataEntity> filterFasData(FasQuery query) {
        return cache.queryFasData(query);
    }

    public void clearFasData() {
        cache.clearFasData();
    }

    public void refreshFasData() {
        cache.refreshFasData();
    }
}
