package com.samsung.android.sm.engine.battery.policy;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/** The installed apps that are not system apps. */
public class AppListProviderImpl implements BatteryAppList {
    private final Context context;

    public AppListProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<ApplicationInfo> getApps() {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) apps.add(info);
        }
        return apps;
    }
}
