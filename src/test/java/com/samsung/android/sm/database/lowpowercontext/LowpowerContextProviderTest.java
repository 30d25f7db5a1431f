package com.samsung.android.sm.database.lowpowercontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LowpowerContextProviderTest {

    @Test
    public void loggedServiceRunsGiveTheLastCaptureTime() {
        Robolectric.buildContentProvider(LowpowerContextProvider.class).create();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri running = Uri.parse("content://com.samsung.android.sm.lowpowercontext/log/service/running");

        ContentValues first = new ContentValues();
        first.put("packageName", "com.example.music");
        first.put("capturedTime", 1_700_000_000_000L);
        first.put("uploaded", 0);
        first.put("totalPss", 2048);
        ContentValues second = new ContentValues(first);
        second.put("capturedTime", 1_700_000_600_000L);
        assertEquals(2, resolver.bulkInsert(running, new ContentValues[]{first, second}));

        Uri last = Uri.parse("content://com.samsung.android.sm.lowpowercontext/log/service/running/last");
        try (Cursor c = resolver.query(last, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1_700_000_600_000L, c.getLong(c.getColumnIndex("Value")));
        }
    }
}
