/*
 * Content provider that supports none of the data operations: query, insert, update, delete and
 * getType all throw UnsupportedOperationException. Its only successful operation is creation.
 */
package com.samsung.android.sm.external.welnetix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class WelnetixStarter extends ContentProvider {

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String str, String[] strArr) {
        // Every data method throws, so any client call into this provider fails with this
        // exception, and no defaults are returned.
        throw new UnsupportedOperationException("Unsupported operation delete");
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        throw new UnsupportedOperationException("Unsupported operation getType");
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Unsupported operation insert");
    }

    /**
     * Reports successful initialization without setting anything up.
     */
    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        return true;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        throw new UnsupportedOperationException("Unsupported operation query");
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException("Unsupported operation update");
    }
}
