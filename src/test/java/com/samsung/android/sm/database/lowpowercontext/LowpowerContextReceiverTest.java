package com.samsung.android.sm.database.lowpowercontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
public class LowpowerContextReceiverTest {
    private static final Uri APP_USAGE = Uri.parse("content://com.samsung.android.sm.lowpowercontext/log/app/usage");
    private static final long DAY = 86400000L;

    private static void logUse(ContentResolver resolver, String packageName, long start) {
        ContentValues use = new ContentValues();
        use.put("packageName", packageName);
        use.put("className", packageName + ".Main");
        use.put("startTime", start);
        use.put("endTime", start + 60000L);
        use.put("uploaded", 0);
        resolver.insert(APP_USAGE, use);
    }

    /** A forced analysis gives the provider's usage stats the days each logged app ran. */
    @Test
    public void forcedAnalysisGivesTheDaysAnAppRan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(LowpowerContextProvider.class).create();
        ContentResolver resolver = app.getContentResolver();
        long now = System.currentTimeMillis();
        logUse(resolver, "com.example.music", now - 3 * DAY);
        logUse(resolver, "com.example.music", now - DAY);

        new LowpowerContextReceiver.AppsBroadcastReceiver().onReceive(app,
                new Intent("com.samsung.android.sm.lowpowercontext.START_ANALYSIS_FORCED"));

        Uri stats = LowpowerContextProvider.USAGE_STATS_URI;
        int runningDays = -1;
        for (int i = 0; i < 200 && runningDays < 0; i++) {
            try (Cursor c = resolver.query(stats, null, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    if ("com.example.music".equals(c.getString(c.getColumnIndex("packageName")))) {
                        runningDays = c.getInt(c.getColumnIndex("running_days"));
                    }
                }
            }
            if (runningDays < 0) {
                Thread.sleep(20);
            }
        }
        assertEquals(2, runningDays);
    }

    /** A replaced package asks the app management service to update it. */
    @Test
    public void replacedPackageStartsTheUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.music"))
                .putExtra(Intent.EXTRA_REPLACING, true);

        new LowpowerContextReceiver.SystemBroadcastReceiver().onReceive(app, replaced);

        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            started = shadowOf(app).getNextStartedService();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(started);
        assertEquals(AppManagementService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.music", started.getStringExtra("PACKAGE_NAME"));
    }
}
