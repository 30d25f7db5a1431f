package com.samsung.android.sm.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.provider.contract.AppIssueHistoryColumns;

@RunWith(RobolectricTestRunner.class)
public class SdhmsIntegrationServiceTest {

    /** A memory leak report of one app becomes a "detected" memory leak row of the app issue history. */
    @Test
    public void memoryLeakReportIsKeptInTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> packages = new ArrayList<>();
        packages.add("com.example.leaky");
        ArrayList<Integer> uids = new ArrayList<>();
        uids.add(10123);
        SdhmsIntegrationService.enqueue(app, new Intent().putStringArrayListExtra("package_name", packages)
                .putIntegerArrayListExtra("uid", uids));

        Intent work = shadowOf(app).getNextStartedService();
        SdhmsIntegrationService service = Robolectric.buildService(SdhmsIntegrationService.class, work).create().startCommand(0, 1).get();
        for (long end = System.currentTimeMillis() + 5000;
                !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        try (Cursor rows = app.getContentResolver().query(AppIssueHistoryColumns.CONTENT_URI,
                new String[]{"anomaly_type", "action_type", "uid"}, "package_name=?", new String[]{"com.example.leaky"}, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals(50, rows.getInt(0));
            assertEquals("detected", rows.getString(1));
            assertEquals(10123, rows.getInt(2));
        }
    }

    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(AppIssueHistoryColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.leaky"});
    }
}
