package com.samsung.android.sm.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.elrifen.MarsDatabase;
import app.provider.contract.MarsSettingsColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MARsProviderTest {
    private ContentResolver resolver;

    @Before
    public void startProvider() {
        // Each test has its own files, so the helper is opened afresh.
        MarsDatabase.instance = null;
        Robolectric.buildContentProvider(MARsProvider.class).create();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private String setting(String key) {
        try (Cursor c = resolver.query(MarsSettingsColumns.CONTENT_URI, null, "key=?", new String[]{key}, null)) {
            assertTrue(key, c.moveToFirst());
            return c.getString(c.getColumnIndex("value"));
        }
    }

    @Test
    public void settingsHoldTheDefaultsAndAStoredValueReadsBack() {
        assertEquals("90", setting("skipratio"));

        // As the battery screen stores the deep sleep notification time: delete, then insert.
        resolver.delete(MarsSettingsColumns.CONTENT_URI, "key=?", new String[]{"deep_sleep_notification_time"});
        ContentValues values = new ContentValues();
        values.put("key", "deep_sleep_notification_time");
        values.put("value", "1700000000000");
        resolver.insert(MarsSettingsColumns.CONTENT_URI, values);
        assertEquals("1700000000000", setting("deep_sleep_notification_time"));
    }

    @Test
    public void anUnknownTableIsRefused() {
        Uri unknown = Uri.parse("content://com.samsung.android.sm.mars/MARs_Unknown");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }
}
