package com.samsung.android.sm.engine.battery.policy;

import android.content.Context;

import com.samsung.android.sm.core.data.AppData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cpu.usage.HighCpuUsageDao;
import database.HighCpuUsageTable;

/** AppKillFilter over the high-CPU process table. */
public class AppKillFilterImpl implements AppKillFilter {

    private final HighCpuUsageDao dao;

    public AppKillFilterImpl(Context context) {
        this.dao = new HighCpuUsageDao(context);
    }

    @Override
    public void load() {
        String cutoff = String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        dao.database.delete(HighCpuUsageTable.TABLE_NAME, "time <=?", new String[]{cutoff});
    }

    @Override
    public int filter(AppData appData) {
        return dao.countByProcessName(appData);
    }

    @Override
    public void record(AppData appData) {
        dao.insert(appData);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<AppData> getAppList() {
        return dao.getAll();
    }
}
