package com.samsung.android.sm.opt.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.samsung.android.sm.data.OptData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JunkProviderTest {
    private static final Uri JUNK = Uri.parse("content://com.samsung.android.sm.junk/Junk");

    /**
     * A scan and a clean request run one after the other and report their ends; the junk SDK was
     * given no authorization it accepts, so the scan finds nothing and the clean removes nothing.
     */
    @Test
    public void scanAndCleanRunBehindTheSdkAuthorization() throws Exception {
        File app = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.junky");
        File junk = write(new File(app, "cache/thumbs/a.tmp"), 3000);
        File kept = write(new File(app, "files/notes.txt"), 100);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        BlockingQueue<Uri> ends = new LinkedBlockingQueue<>();
        resolver.registerContentObserver(JUNK, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String status = uri.getQueryParameter("status");
                if ("3".equals(status) || "4".equals(status)) {
                    ends.add(uri);
                }
            }
        });

        ContentValues scan = new ContentValues();
        scan.put("request", "scan");
        scan.put("scan_type", 2001);
        resolver.update(JUNK, scan, null, null);
        assertEquals("2001", ends.poll(10, TimeUnit.SECONDS).getQueryParameter("scan_type"));
        try (Cursor rows = resolver.query(JUNK, null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("4000", rows.getString(rows.getColumnIndexOrThrow("status")));
            assertTrue(rows.moveToNext());
            assertEquals("0", rows.getString(rows.getColumnIndexOrThrow("status")));
            OptData found = rows.getExtras().getParcelable("scanned_items");
            assertEquals(2001, found.getMode());
        }

        ContentValues clean = new ContentValues();
        clean.put("request", "clean");
        clean.put("clean_type", 1);
        resolver.update(JUNK, clean, null, null);
        assertEquals("4", ends.poll(10, TimeUnit.SECONDS).getQueryParameter("status"));
        try (Cursor rows = resolver.query(JUNK, null, null, null, null)) {
            assertTrue(rows.moveToPosition(1));
            assertEquals("0", rows.getString(rows.getColumnIndexOrThrow("status")));
        }
        assertTrue(junk.exists());
        assertTrue(kept.exists());
    }

    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
