/*
 * Exposes DeviceMemRepository's LiveData to the UI and forwards refresh requests to it.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.samsung.android.sm.opt.memory.model.DeviceMemData;
import com.samsung.android.sm.opt.memory.model.LoadResult;
import com.samsung.android.sm.opt.memory.repository.DeviceMemRepository;

public class DeviceMemViewModel extends AndroidViewModel {
    private final DeviceMemRepository memoryMonitor;

    public DeviceMemViewModel(Application application) {
        super(application);
        this.memoryMonitor = new DeviceMemRepository(application);
    }

    /**
     * Unlike BgAppViewModel.getResult, this does not start a load; refresh must be called to
     * update the data.
     */
    public MutableLiveData<LoadResult<DeviceMemData>> getMemoryResult() {
        return this.memoryMonitor.getLiveData();
    }

    public void refresh() {
        this.memoryMonitor.refresh();
    }
}
