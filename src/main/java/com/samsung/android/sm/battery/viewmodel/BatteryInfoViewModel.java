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
        // Obtained with the application context, so no activity reference is handed to the manager
        // from here.
        this.batteryInfoManager = BatteryInfoManager.getInstance(application.getApplicationContext());
    }

    /**
     * Returns the manager's LiveData directly; this view model keeps no copy.
     */
    public LiveData<BatteryInfoEntity> getBatteryInfo() {
        return batteryInfoManager.getBatteryInfo();
    }
}
