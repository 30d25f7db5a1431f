package com.samsung.android.sm.database.lowpowercontext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagementServiceTest {

    /** Updating a replaced app works out its usage stats from the log again. */
    @Test
    public void updateWorksOutTheAppsUsageStats() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(LowpowerContextProvider.class).create();
        ContentResolver resolver = app.getContentResolver();
        ContentValues use = new ContentValues();
        use.put("packageName", "com.example.maps");
        use.put("className", "com.example.maps.Main");
        use.put("startTime", System.currentTimeMillis() - 60000L);
        use.put("endTime", System.currentTimeMillis());
        use.put("uploaded", 0);
        resolver.insert(Uri.parse("content://com.samsung.android.sm.lowpowercontext/log/app/usage"), use);

        Intent intent = new Intent(app, AppManagementService.class)
                .setAction("com.samsung.android.sm.action.UPDATE_APPOPTIMIZATION_TYPE")
                .putExtra("PACKAGE_NAME", "com.example.maps");
        Robolectric.buildIntentService(AppManagementService.class, intent).create().handleIntent();

        int runningDays = -1;
        try (Cursor c = resolver.query(LowpowerContextProvider.USAGE_STATS_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                if ("com.example.maps".equals(c.getString(c.getColumnIndex("packageName")))) {
                    runningDays = c.getInt(c.getColumnIndex("running_days"));
                }
            }
        }
        assertEquals(1, runningDays);
    }
}
