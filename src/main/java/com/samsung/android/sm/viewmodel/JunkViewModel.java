/*
 * Wraps a JunkDataManager whose lifetime matches this view model: it is created and initialised in
 * the constructor, released in onCleared, and every other method forwards straight to it.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.t;

import com.samsung.android.sm.opt.storage.JunkDataManager;
import com.samsung.android.sm.opt.storage.JunkResult;
import com.samsung.android.util.SemLog;

public class JunkViewModel extends AndroidViewModel {

    private final JunkDataManager repository;

    public JunkViewModel(Application application) {
        super(application);
        repository = new JunkDataManager(application);
        repository.init();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.release();
    }

    /**
     * Each call starts another load on the manager, then hands back the manager's junk live data.
     */
    public t<JunkResult> loadJunkData() {
        SemLog.d("JunkViewModel", "load");
        repository.load(4000);
        return repository.getJunkLiveData();
    }

    public void cancelScan() {
        repository.cancelScan();
    }

    public void stopScan() {
        repository.stopScan();
    }

    public void deleteJunk(String category, String packageName, long size) {
        repository.deleteJunk(category, packageName, size);
    }
}
