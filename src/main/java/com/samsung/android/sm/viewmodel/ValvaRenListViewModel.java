/*
 * Exposes the repository's excepted-app list through a MediatorLiveData whose only source is
 * ExceptedAppsRepository's LiveData. The other methods forward reads, additions, removals and
 * reloads to that repository, and their effects reach observers only through that source.
 */
package com.samsung.android.sm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.samsung.android.sm.data.AppData;
import com.samsung.android.sm.opt.memory.repository.ExceptedAppsRepository;
import com.samsung.android.util.SemLog;

import java.util.List;

public class ValvaRenListViewModel extends AndroidViewModel {
    /**
     * getValvaRen returns this mediator. Under MediatorLiveData rules, its source is observed only
     * while the mediator itself has active observers.
     */
    final MediatorLiveData<List<AppData>> resultLiveData;
    private final ExceptedAppsRepository monitor;

    public ValvaRenListViewModel(Application application) {
        super(application);
        SemLog.i("ValvaRenListViewModel", "ValvaRen Viewmodel = ");
        this.resultLiveData = new MediatorLiveData();
        // b is called with null before the source is attached.
        this.resultLiveData.b((List<AppData>) null);
        this.monitor = new ExceptedAppsRepository(application);
        // ValvaRenObserver decides what the mediator emits for each repository update.
        this.resultLiveData.addSource(this.monitor.getLiveData(), new ValvaRenObserver(this));
    }

    @Override
    protected void onCleared() {
        // Only the superclass clean-up runs here; the repository receives no release call.
        super.onCleared();
    }

    public LiveData<List<AppData>> getValvaRen() {
        SemLog.d("ValvaRenListViewModel", "get()");
        return this.resultLiveData;
    }

    /**
     * This reads from the repository directly, bypassing the LiveData, so the result can differ
     * from the last list observers received.
     */
    public List<AppData> getApps(int exceptionType) {
        return this.monitor.getApps(exceptionType);
    }

    public void addApps(List<AppData> pkgInfoList) {
        // The added apps show up for observers only when the repository's LiveData changes and the
        // observer passes the new list on.
        this.monitor.addApps(pkgInfoList);
    }

    public void removeApps(List<AppData> pkgInfoList) {
        this.monitor.removeApps(pkgInfoList);
    }

    /**
     * Observers see the result only through the repository's LiveData.
     */
    public void reload() {
        this.monitor.reload();
    }

    /** Hands each list the repository posts on to the mediator as it is. */
    static final class ValvaRenObserver implements android.arch.lifecycle.Observer<List<AppData>> {
        private final ValvaRenListViewModel viewModel;

        ValvaRenObserver(ValvaRenListViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(List<AppData> apps) {
            viewModel.resultLiveData.b(apps);
        }
    }
}
