package anomaly.display;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

/**
 * Inserts preference rows into the work database; a row with the same key is replaced.
 */
public final class PreferenceInsertionAdapter {
    public final WorkDatabase database;

    public PreferenceInsertionAdapter(WorkDatabase database) {
        this.database = database;
    }

    public void s(PreferenceEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.key);
        values.put("long_value", entry.value);
        database.getDatabase().insertWithOnConflict("Preference", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
