package com.samsung.android.sm.database;

import android.content.Context;

import com.samsung.android.sm.database.lowpowercontext.LowpowerContextDatabase;
import com.samsung.android.sm.database.lowpowercontext.SmLogger;

/** Work the app's databases do at boot: the low-power context store is opened, creating its tables. */
public final class DatabaseBootHelper {
    private DatabaseBootHelper() {
    }

    public static void onBootCompleted(Context context) {
        LowpowerContextDatabase database = new LowpowerContextDatabase();
        database.setDatabase(LowpowerContextDatabase.DatabaseInstance.getInstance(context));
        database.initialize();
        SmLogger.info("DatabaseBootHelper", "low power context store ready");
    }
}
