package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbnormalResetHandleServiceTest {

    /** The abnormal reset records the test gives the service, in the main provider's table. */
    public static class ResetRecords extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE AbnormalReset (_id INTEGER PRIMARY KEY AUTOINCREMENT, memory_leakable_history INTEGER, time_stamp TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("AbnormalReset", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("AbnormalReset", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("AbnormalReset", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("AbnormalReset", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A fourth flagged reset in a row posts the abnormal reset notice and is recorded. */
    @Test
    public void fourthFlaggedResetPostsTheNotice() {
        Application app = RuntimeEnvironment.getApplication();
        ResetRecords records = Robolectric.buildContentProvider(ResetRecords.class).create("com.samsung.android.sm").get();
        for (int i = 0; i < 3; i++) {
            ContentValues row = new ContentValues();
            row.put("memory_leakable_history", 1);
            row.put("time_stamp", "0");
            records.db.insert("AbnormalReset", null, row);
        }

        Robolectric.buildIntentService(AbnormalResetHandleService.class,
                new Intent("com.samsung.KPM_CRITICAL_MEMORY_STATUS").putExtra("res", 1)).create().handleIntent();

        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(18));
        try (Cursor all = records.db.query("AbnormalReset", null, null, null, null, null, null)) {
            assertEquals(4, all.getCount());
        }
    }
}
