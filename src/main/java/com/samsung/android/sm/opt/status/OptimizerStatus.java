package com.samsung.android.sm.opt.status;

import android.content.Context;
import android.database.Cursor;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.util.SemLog;

/**
 * The app optimizer's state for the weekly log: how many apps it optimizes (isAppOptTarget) and
 * how many of them sleep (isSMFreezed), from the main provider's AppOpt table.
 */
public class OptimizerStatus {
    private final Context context;

    public OptimizerStatus(Context context) {
        this.context = context;
    }

    public void report() {
        SemLog.d("SmLog", "Optimizer target apps : " + count("isAppOptTarget=?", new String[]{"1"}));
        SemLog.d("SmLog", "Optimizer sleeping apps : " + count("isAppOptTarget=? AND isSMFreezed=?", new String[]{"1", "1"}));
    }

    /** The rows matching the selection; -1 when the table can't be read. */
    private int count(String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(DbContract.AppOpt.CONTENT_URI, new String[]{"_id"}, selection, args, null)) {
            return cursor == null ? -1 : cursor.getCount();
        } catch (RuntimeException e) {
            SemLog.w("OptimizerStatus", "query failed", e);
            return -1;
        }
    }
}
