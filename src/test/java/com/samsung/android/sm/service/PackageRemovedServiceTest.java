package com.samsung.android.sm.service;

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
public class PackageRemovedServiceTest {
    private static final Uri ALLOWED = Uri.parse("content://com.samsung.android.sm/DefaultAllowedList");
    private static final Uri ANOMALY = Uri.parse("content://com.samsung.android.sm/AnomalyTable");

    /** An uninstalled app leaves the app's lists and anomaly records; another app's rows stay. */
    @Test
    public void uninstalledAppLeavesTheLists() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        allow(resolver, "com.example.gone", 0);
        allow(resolver, "com.example.gone", 20);
        allow(resolver, "com.example.kept", 0);
        ContentValues anomaly = new ContentValues();
        anomaly.put("package_name", "com.example.gone");
        anomaly.put("uid", 10123);
        resolver.insert(ANOMALY, anomaly);

        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"));
        Intent forwarded = new Intent("com.samsung.android.sm.service.action.PACKAGE_REMOVED")
                .putExtra("com.samsung.android.sm.service.EXTRA_INTENT", removed);
        Robolectric.buildIntentService(PackageRemovedService.class, forwarded).create().handleIntent();

        assertEquals(0, count(resolver, ALLOWED, "com.example.gone"));
        assertEquals(0, count(resolver, ANOMALY, "com.example.gone"));
        assertEquals(1, count(resolver, ALLOWED, "com.example.kept"));
    }

    private static void allow(ContentResolver resolver, String packageName, int type) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("type", type);
        resolver.insert(ALLOWED, values);
    }

    private static int count(ContentResolver resolver, Uri uri, String packageName) {
        try (Cursor cursor = resolver.query(uri, null, "package_name=?", new String[]{packageName}, null)) {
            return cursor == null ? -1 : cursor.getCount();
        }
    }
}
