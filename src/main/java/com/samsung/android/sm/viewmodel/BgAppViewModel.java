/*
 * A ViewModel over BgAppRepository. Each method forwards to the repository created in the
 * constructor with the needsBgApps flag, and onCleared releases it when the ViewModel is
 * discarded.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.memory.model.BgAppData;
import com.samsung.android.sm.opt.memory.model.LoadResult;
import com.samsung.android.sm.opt.memory.repository.BgAppRepository;

public class BgAppViewModel extends AndroidViewModel {
    private BgAppRepository dataMonitor;

    public BgAppViewModel(Application application, boolean needsBgApps) {
        super(application);
        this.dataMonitor = new BgAppRepository(application, needsBgApps);
    }

    @Override
    protected void onCleared() {
        // The repository is released before the superclass clean-up, so it stops working once the
        // ViewModel is cleared.
        this.dataMonitor.release();
        super.onCleared();
    }

    /**
     * Every call starts a load before returning the LiveData, so repeated calls trigger repeated
     * loads.
     */
    public MutableLiveData<LoadResult<BgAppData>> getResult() {
        this.dataMonitor.load();
        return this.dataMonitor.getLiveData();
    }

    public void monitorUid(PkgUid currentApp) {
        this.dataMonitor.monitorUid(currentApp);
    }

    public void reset() {
        this.dataMonitor.reset();
    }

    public void startScan(int params) {
        // The scan always uses the fixed tag "SMAA" together with the caller's params.
        this.dataMonitor.startScan("SMAA", params);
    }

    public void updateEntry(String pkg, String key, long value) {
        this.dataMonitor.updateEntry(pkg, key, value);
    }

    public void removeEntry(String pkgName) {
        this.dataMonitor.removeEntry(pkgName);
    }
}
