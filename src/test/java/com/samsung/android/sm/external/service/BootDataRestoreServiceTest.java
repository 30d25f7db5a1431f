package com.samsung.android.sm.external.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BootDataRestoreServiceTest {

    /** The app's key-value table as the reboot history reads it: one value per key. */
    public static final class KeyValueTable extends ContentProvider {
        final Map<String, String> values = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String value = values.get(args[0]);
            if (value != null) {
                cursor.addRow(new Object[]{value});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues row) {
            values.put(row.getAsString("key"), row.getAsString("value"));
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues row, String selection, String[] args) {
            values.put(args[0], row.getAsString("value"));
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return values.remove(args[0]) == null ? 0 : 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void backupCopiesTheLastAutoResetTimeOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.samsung.android.sm";
        KeyValueTable table = Robolectric.buildContentProvider(KeyValueTable.class).create(info).get();
        table.values.put("key_auto_reset_last_time", "1700000000000");

        Intent intent = new Intent("com.samsung.android.sm.external.service.action.ACTION_BACKUP_REBOOT_HISTORY")
                .setComponent(new ComponentName(app, BootDataRestoreService.class));
        Robolectric.buildIntentService(BootDataRestoreService.class, intent).create().handleIntent();

        assertEquals("1700000000000", table.values.get("key_auto_care_reset_last_time"));
        assertEquals("false", table.values.get("key_sync_last_reboot_time"));
    }
}
