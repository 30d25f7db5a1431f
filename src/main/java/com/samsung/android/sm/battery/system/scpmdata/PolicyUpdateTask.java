package com.samsung.android.sm.battery.system.scpmdata;

import android.content.Context;
import android.database.Cursor;

import com.samsung.android.sm.database.scpmdata.ScpmContracts;
import com.samsung.android.sm.database.scpmdata.ScpmDataStore;
import com.samsung.android.util.SemLog;

/** Reads the policy items of the policy provider and records when they were last read. */
public class PolicyUpdateTask implements Runnable {

    private final Context context;

    public PolicyUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int count = 0;
        try (Cursor cursor = context.getContentResolver().query(ScpmContracts.ContentUris.baseUri, null, null, null, null)) {
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (RuntimeException e) {
            SemLog.secE("DMT-PolicyUpdateTask", "policy query failed: " + e);
            return;
        }
        SemLog.secD("DMT-PolicyUpdateTask", "policy items : " + count);
        new ScpmDataStore(context).setLong("policyUpdateTime", System.currentTimeMillis());
    }
}
