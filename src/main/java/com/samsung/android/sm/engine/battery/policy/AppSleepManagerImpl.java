package com.samsung.android.sm.engine.battery.policy;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Keeps the apps put to sleep, per type, as "package:userId" entries. */
public class AppSleepManagerImpl implements AppSleepManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_sleep_list", Context.MODE_PRIVATE);
    }

    @Override
    public List<PkgUid> getSleepingApps(Context context, int type) {
        List<PkgUid> apps = new ArrayList<>();
        for (String key : prefs(context).getStringSet("type_" + type, new HashSet<>())) {
            int cut = key.lastIndexOf(':');
            apps.add(new PkgUid(key.substring(0, cut), Integer.parseInt(key.substring(cut + 1))));
        }
        return apps;
    }

    @Override
    public void putToSleep(Context context, BatteryIssueEntity entity, int type) {
        Set<String> keys = new HashSet<>(prefs(context).getStringSet("type_" + type, new HashSet<>()));
        keys.add(entity.getPackageName() + ":" + entity.getUid() / 100000);
        prefs(context).edit().putStringSet("type_" + type, keys).apply();
    }
}
