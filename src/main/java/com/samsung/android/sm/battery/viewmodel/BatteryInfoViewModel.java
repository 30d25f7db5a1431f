/*
 * Turns battery state from BatteryInfoManager into BatteryInfoEntity values through a mediator
 * that is built on the first getBatteryInfo call and reused afterwards.
 */
package com.samsung.android.sm.battery.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.samsung.android.sm.battery.BatteryInfoManager;
import com.samsung.android.sm.battery.data.entity.BatteryInfoEntity;

public class BatteryInfoViewModel extends AndroidViewModel {
    private BatteryInfoManager batteryInfoManager;

    public BatteryInfoViewModel(Application application) {
        super(application);
        this.batteryInfoManager = BatteryInfoManager.getInstance(application.getApplicationContext());
    }

    /**
     * Stays null until getBatteryInfo first runs; every later caller gets this same mediator, so
     * the manager's source is added to it only once.
     */
    private android.arch.lifecycle.MediatorLiveData<BatteryInfoEntity> batteryInfo;

    /**
     * Follows the manager's LiveData and turns each state into an entity carrying its phase (no
     * remaining time). Built on the first call and kept.
     */
    public LiveData<BatteryInfoEntity> getBatteryInfo() {
        if (batteryInfo == null) {
            android.arch.lifecycle.MediatorLiveData<BatteryInfoEntity> data = new android.arch.lifecycle.MediatorLiveData<>();
            data.addSource(batteryInfoManager.getBatteryInfo(), state -> {
                // Null states are dropped, so observers keep the last entity rather than receiving
                // null.
                if (state != null) {
                    data.setValue(new BatteryInfoEntity(state.getPhase(), 0L, 0));
                }
            });
            batteryInfo = data;
        }
        return batteryInfo;
    }
}
