package com.samsung.android.sm.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.samsung.android.util.SemLog;

/**
 * The files of one media category, read through a cursor that the category's data loads; the
 * view model closes it when it is cleared.
 */
public abstract class CursorData {
    protected final Context context;
    protected final boolean directCheck;
    protected Cursor cursor;

    protected CursorData(Context context, boolean directCheck) {
        this.context = context;
        this.directCheck = directCheck;
    }

    /** Reads the category's files, largest first. */
    protected final void load(Uri uri, String selection) {
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE},
                    selection, null, MediaStore.MediaColumns.SIZE + " DESC");
        } catch (Exception e) {
            SemLog.w("CursorData", "query failed for " + uri, e);
        }
    }

    public Cursor getCursor() {
        return cursor;
    }
}
