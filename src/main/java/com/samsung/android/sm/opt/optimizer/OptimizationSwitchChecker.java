package com.samsung.android.sm.opt.optimizer;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.opt.optimization.AppOptimizer;

/**
 * The app optimizer under the name the older notification services use, with the check whether
 * a package is an optimization target (its auto run row says isAppOptTarget=1).
 */
public class OptimizationSwitchChecker extends AppOptimizer {
    private final Context context;

    public OptimizationSwitchChecker(Context context, boolean notify) {
        super(context, notify);
        this.context = context;
    }

    public boolean isTargetPackage(String packageName) {
        try (Cursor cursor = context.getContentResolver().query(DbContract.AutoRunTable.CONTENT_URI,
                new String[]{"package_name"}, "isAppOptTarget=? AND package_name=?",
                new String[]{"1", packageName}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            Log.w("OptimizationSwitchChecker", "isTargetPackage " + packageName, e);
            return false;
        }
    }

    /** Drops from the list the apps that are no optimization target (the user left them out). */
    public void filterIgnoredApps(java.util.ArrayList<? extends com.samsung.android.sm.opt.AppData> apps) {
        apps.removeIf(app -> !isTargetPackage(app.getPackageName()));
    }
}
