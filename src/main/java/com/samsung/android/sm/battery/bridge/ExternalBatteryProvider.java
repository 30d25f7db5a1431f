/*
 * Receives cross-process calls that report a change for one app and turns each into a restriction
 * update on the shared observable. Only call() does work: it reads uid, package_name and mode from
 * the Bundle, builds a one-item AppItem list and picks the update arguments by mode. Every data
 * method is an inert stub, and no call returns a Bundle.
 */
package com.samsung.android.sm.battery.bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.battery2.FasObservableHolder;
import app.battery2.FasUpdateObservable;

import java.util.ArrayList;

import app.data.AppItem;

import anomaly.AnomalyReasons;

public class ExternalBatteryProvider extends ContentProvider {
    /**
     * Other method names, and a null Bundle, are only logged. Bundle.getInt gives 0 for a missing
     * key, so a Bundle without mode takes the second branch.
     */
    @Override
    public final Bundle call(String method, String arg, Bundle bundle) {
        String[] reasons = AnomalyReasons.reasons;
        SemLog.i("DC.ExternalBatteryProvider", "call method = " + method);
        if ("FasDataChanged".equals(method) && bundle != null) {
            try {
                int uid = bundle.getInt("uid");
                String string = bundle.getString("package_name");
                int mode = bundle.getInt("mode");
                // Mode 0 takes reasons[9] and any other mode takes reasons[2]. So mode 2 gets the
                // same reason as mode 1 but still reaches the else branch below.
                String reason = mode == 0 ? reasons[9] : reasons[2];
                Log.d("DC.ExternalBatteryProvider", "handleFasDataChanged packageName:" + string + ", mode:" + mode + ", reason:" + reason);
                AppItem appItem = new AppItem();
                appItem.uid = uid;
                appItem.packageName = string;
                // Mode 1 passes 1 and true; every other mode passes 3 and false, each with the
                // same single-app list.
                if (mode == 1) {
                    int defaultType = FasUpdateObservable.DEFAULT_TYPE;
                    FasUpdateObservable fasUpdateObservable = FasObservableHolder.observable;
                    Context context = getContext();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(appItem);
                    fasUpdateObservable.updateRestriction(context, arrayList, 1, true, reason);
                } else {
                    int defaultType = FasUpdateObservable.DEFAULT_TYPE;
                    FasUpdateObservable fasUpdateObservable2 = FasObservableHolder.observable;
                    Context context2 = getContext();
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(appItem);
                    fasUpdateObservable2.updateRestriction(context2, arrayList2, 3, false, reason);
                }
            } catch (Exception e) {
                SemLog.e("DC.ExternalBatteryProvider", "Some field has problem : e = " + e.toString());
            }
        }
        return null;
    }

    /**
     * Rows are never stored: delete and update report 0 rows, and insert, query and getType give
     * null.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
