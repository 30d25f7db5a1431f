package com.samsung.android.sm.database.lowpowercontext;

import android.content.Context;

/** After an app was replaced, its daily statistics are worked out again from the usage log. */
public class AppOptimizationUpdater {
    public void update(Context context, String packageName) {
        if (packageName == null) {
            return;
        }
        ContextAnalyzer analyzer = ContextAnalyzer.getInstance(context);
        if (analyzer != null) {
            analyzer.reanalyze(packageName);
        }
    }
}
