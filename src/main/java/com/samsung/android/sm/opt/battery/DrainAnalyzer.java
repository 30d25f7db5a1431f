package com.samsung.android.sm.opt.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;

/**
 * Sorts the apps reported as draining the battery: each installed app is described as a "system"
 * or a "normal" app, and the flags tell which notifications follow (2: normal apps, 4: system
 * apps).
 */
public class DrainAnalyzer {
    private final Context context;
    private int flags;

    public DrainAnalyzer(Context context) {
        this.context = context;
    }

    public ArrayList<AppData> analyze(ArrayList<AppData> apps, boolean providedList) {
        flags = 0;
        ArrayList<AppData> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (AppData app : apps) {
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(app.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            app.setDescription(system ? "system" : "normal");
            flags |= system ? 4 : 2;
            result.add(app);
        }
        return result;
    }

    public int getFlags() {
        return flags;
    }
}
