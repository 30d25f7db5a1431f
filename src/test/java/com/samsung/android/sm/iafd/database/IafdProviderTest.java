package com.samsung.android.sm.iafd.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import app.dc.iafd.IafdDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.IafdUris;
import records.IafdRecord;

@RunWith(RobolectricTestRunner.class)
public class IafdProviderTest {

    private static void recordError(Context context, String pkg, int uid, long version, int type, long time, int cleaned) {
        // As the app error service stores an error: one row an error.
        ContentValues row = new ContentValues();
        row.put("package_name", pkg);
        row.put("uid", uid);
        row.put("version_code", version);
        row.put("version_name", "1." + version);
        row.put("type", type);
        row.put("detect_time", time);
        row.put("clean_data_count", cleaned);
        context.getContentResolver().insert(IafdUris.APP_ERROR_URI, row);
    }

    /** The errors of a package, user and version come back as its latest record, counting every error stored. */
    @Test
    public void storedErrorsReadBackCounted() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(IafdProvider.class).create();
        recordError(context, "com.example.crashy", 0, 7L, 5, 1000L, 0);
        recordError(context, "com.example.crashy", 0, 7L, 6, 2000L, 1);
        recordError(context, "com.example.crashy", 0, 8L, 5, 3000L, 0);

        IafdRecord record = new IafdDbManager(context).queryAppError(0, "com.example.crashy", 7L);

        assertEquals(2, record.errorCount);
        assertEquals(6, record.type);
        assertEquals(2000L, record.detectTime);
        assertEquals(1, record.cleanDataCount);
        assertNull(new IafdDbManager(context).queryAppError(10, "com.example.crashy", 7L));
    }
}
