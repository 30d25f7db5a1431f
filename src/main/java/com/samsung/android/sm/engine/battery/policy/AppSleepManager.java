package com.samsung.android.sm.engine.battery.policy;

import android.content.Context;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;

import java.util.List;

public interface AppSleepManager {
    List<?> getSleepingApps(Context context, int type);

    void putToSleep(Context context, BatteryIssueEntity entity, int type);
}
