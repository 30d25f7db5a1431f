package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Base of the app's call-only providers: in mode 0 every data operation (query, type, insert,
 * delete, update) is refused, so callers reach the provider through call() alone.
 */
public abstract class BaseProvider extends ContentProvider {
    public final int mode;

    public BaseProvider(int mode) {
        this.mode = mode;
    }

    private void refuse() {
        if (mode == 0) {
            throw new UnsupportedOperationException("unsupported operation");
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        refuse();
        return null;
    }

    @Override
    public String getType(Uri uri) {
        refuse();
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        refuse();
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        refuse();
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        refuse();
        return 0;
    }
}
