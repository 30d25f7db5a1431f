package com.samsung.android.sm.opt.battery;

import android.content.Context;

import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;
import java.util.HashMap;

/** The apps kept as draining the battery (the app controller's drain state), by package and user. */
public class BatteryDrainManager {
    private final Context context;

    public BatteryDrainManager(Context context, boolean notify) {
        this.context = context;
    }

    public HashMap<PkgUid, AppData> getDrainingAppMap() {
        return AppController.getDrainedApps(context);
    }

    public ArrayList<AppData> getDrainingApps(HashMap<PkgUid, AppData> drainingAppMap) {
        return new ArrayList<>(drainingAppMap.values());
    }
}
