package com.samsung.android.sm.battery;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.battery.data.entity.BatteryIssueEntity;

import java.util.ArrayList;
import java.util.List;

import app.anomaly.AnomalyAppLoader;

/**
 * The battery issues for the battery screens: the apps with an open deep-sleep anomaly (action 0)
 * in the anomaly table, one issue per app carrying the anomaly type and its detection time. Loads
 * run off the main thread and post into the issue data.
 */
public class BatteryDataSource {
    private final Context context;
    private final AnomalyAppLoader loader = new AnomalyAppLoader();
    private final MutableLiveData<List<BatteryIssueEntity>> issues = new MutableLiveData<>();
    private boolean loaded;

    public BatteryDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The issue data; the first call starts a load, so it holds no value until that load posts. */
    public synchronized LiveData<List<BatteryIssueEntity>> getIssues() {
        if (!loaded) {
            loaded = true;
            refreshIssues();
        }
        return issues;
    }

    /** Reads the issues again on a worker thread and posts them. */
    public void refreshIssues() {
        new Thread(() -> issues.postValue(loadIssues()), "BatteryDataSource").start();
    }

    /** The open anomalies of action 0 as issues; an unreadable table gives an empty list. */
    List<BatteryIssueEntity> loadIssues() {
        List<BatteryIssueEntity> list = new ArrayList<>();
        for (AnomalyAppData app : loader.getAnomalyApps(context, 0)) {
            BatteryIssueEntity entity = new BatteryIssueEntity();
            entity.setType(app.anomalyType);
            entity.setTimestamp(app.detectedTime);
            entity.setCount(1);
            list.add(entity);
        }
        return list;
    }
}
