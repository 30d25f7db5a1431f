/*
 * Publishes the detected battery issue list from BatteryDataSource as LiveData and keeps it
 * current. The constructor wires the source's issue LiveData into the issues mediator through
 * IssueDataObserver and registers IssueContentObserver on the issue content URI. A change under
 * that URI calls clearIssueCache, which asks the data source to refresh; any list the source then
 * emits reaches the mediator the same way. onCleared unregisters the content observer so changes
 * stop reaching a cleared view model.
 */
package com.samsung.android.sm.battery.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.sm.battery.BatteryDataSource;
import com.samsung.android.sm.battery.data.entity.BatteryIssueEntity;
import com.samsung.android.sm.battery.provider.BatteryIssueUri;
import com.samsung.android.util.SemLog;

import java.util.List;

/**
 * ViewModel for {@link BatteryIssueEntity}.
 */

public class BatteryIssueViewModel extends AndroidViewModel {
    final MediatorLiveData<List<BatteryIssueEntity>> issues;
    private final BatteryDataSource cache;
    /**
     * new Handler() binds to the Looper of the thread that builds the view model and throws if
     * that thread has none; onChange is delivered on that thread.
     */
    ContentObserver settingsObserver = new IssueContentObserver(this, new Handler());

    public BatteryIssueViewModel(Application application) {
        super(application);
        issues = new MediatorLiveData<>();
        issues.b(null);
        cache = new BatteryDataSource(application.getApplicationContext());
        SemLog.i("BatteryIssueViewModel", "Constructor application = " + application + " appContext = " + application.getApplicationContext());

        LiveData<List<BatteryIssueEntity>> data = cache.getIssues();
        SemLog.i("BatteryIssueViewModel", "getDetectedData = " + data.getValue());
        issues.addSource(data, new IssueDataObserver(this));
        // notifyForDescendants is true, so a change to any URI below the issues URI also triggers
        // a refresh.
        getApplication().getContentResolver().registerContentObserver(BatteryIssueUri.Issues.CONTENT_URI, true, settingsObserver);
    }

    @Override
    protected void onCleared() {
        // Pairs with the registration in the constructor; without it the resolver would keep
        // calling onChange on this cleared view model.
        if (getApplication() != null && getApplication().getContentResolver() != null) {
            SemLog.i("BatteryIssueViewModel", "unregister ContentObserver");
            getApplication().getContentResolver().unregisterContentObserver(settingsObserver);
        }
        super.onCleared();
    }

    public LiveData<List<BatteryIssueEntity>> getIssues() {
        return issues;
    }

    /**
     * Calls refreshIssues on the data source; package-private so the nested content observer can
     * reach it.
     */
    final void clearIssueCache() {
        cache.refreshIssues();
    }

    /** Any change under the issue URI makes the data source read the issues again. */
    static final class IssueContentObserver extends ContentObserver {
        private final BatteryIssueViewModel viewModel;

        IssueContentObserver(BatteryIssueViewModel viewModel, Handler handler) {
            super(handler);
            this.viewModel = viewModel;
        }

        @Override
        public void onChange(boolean selfChange) {
            SemLog.i("BatteryIssueViewModel", "issues onChange");
            super.onChange(selfChange);
            viewModel.clearIssueCache();
        }
    }

    /** Passes each issue list from the data source to the issues unchanged. */
    static final class IssueDataObserver implements Observer<List<BatteryIssueEntity>> {
        private final BatteryIssueViewModel viewModel;

        IssueDataObserver(BatteryIssueViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(List<BatteryIssueEntity> data) {
            // A null list is logged as 0 items but still forwarded as null.
            SemLog.i("BatteryIssueViewModel", "issues changed: " + (data != null ? data.size() : 0) + " items");
            viewModel.issues.setValue(data);
        }
    }
}
