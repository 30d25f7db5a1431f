package com.samsung.android.sm.issue.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;

import issuehistory.CareReportHistoryDao;

/** The app issue history (newest first), loaded from the care report history; it can be cleared. */
public class AppIssueHistoryViewModel extends AndroidViewModel {
    private final CareReportHistoryDao dao;
    private final MutableLiveData<ArrayList<AppIssueHistoryData>> historyList = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public AppIssueHistoryViewModel(Application application) {
        super(application);
        dao = new CareReportHistoryDao(application);
        historyList.setValue((ArrayList<AppIssueHistoryData>) dao.getAppIssueHistory(1003).getValue());
    }

    public MutableLiveData<ArrayList<AppIssueHistoryData>> getHistoryList() {
        return historyList;
    }

    /** Deletes the whole history; the list becomes empty. */
    public void clearHistory() {
        dao.deleteAll();
        historyList.setValue(new ArrayList<>());
    }
}
