package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;
import java.util.HashMap;

/** The apps kept as draining the battery (the app controller's drain state), read again on refresh. */
public final class DrainingAppUtils {
    private static HashMap<PkgUid, AppData> drainingApps = new HashMap<>();

    private DrainingAppUtils() {
    }

    public static void refresh(Context context) {
        drainingApps = AppController.getDrainedApps(context);
    }

    /** The draining apps among the given ones. */
    public static ArrayList<PowerConsumingInfo> getDrainingApps(Context context, ArrayList<PkgUid> pkgUids) {
        ArrayList<PowerConsumingInfo> apps = new ArrayList<>();
        for (PkgUid pkgUid : pkgUids) {
            if (drainingApps.containsKey(pkgUid)) {
                apps.add(new PowerConsumingInfo(pkgUid.packageName, pkgUid.userId));
            }
        }
        return apps;
    }
}
