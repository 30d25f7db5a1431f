package com.samsung.android.sm.model;

import android.content.Context;
import android.database.Cursor;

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

    public Cursor getCursor() {
        return cursor;
    }
}
